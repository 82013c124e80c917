/*
 * Carries one record as plain string fields and a list of URL strings, plus three nested objects
 * that Gson maps from the JSON keys "012", "029" and "030". Each nested type has its own submit
 * status, uploader, submit time, URL list and show value. These are kept apart from the outer
 * fields of the same names, and the third nested type adds three more strings. Every method only
 * reads or writes one field, so the object has no call order and no state beyond its own fields.
 */
package com.dalnevo.peiren.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GrowthCourse {
    /**
     * Every scalar here is a String, numbers and flags included, so callers must parse or compare
     * text; a missing JSON key leaves the field null.
     */
    private String name;
    private String feedBackSuggest;
    private String finish;
    private String submitStatus;
    /**
     * Kept as text alongside testScore, so turning the pair into a ratio, such as "45" of "50",
     * needs both parsed first, and parsing a null or non-numeric value throws.
     */
    private String testTotalScore;
    private String testScore;
    private String testName;
    /**
     * The annotation makes Gson read the object under JSON key "012" into this field; without it
     * Gson would look for a key named after the field instead.
     */
    @SerializedName("012")
    private _$012Bean homework012;
    @SerializedName("029")
    private _$029Bean homework029;
    @SerializedName("030")
    private _$030Bean homework030;
    /**
     * Null when the key is absent; the getter hands back this same list object, so edits made
     * through it change this record.
     */
    private List<String> urlList;
    private String recordId;
    /**
     * The initializer runs when the object is built by its no-argument constructor, so a response
     * without this key keeps "0". A key that is present replaces it, and an explicit JSON null can
     * still leave it null.
     */
    private String showBtn = "0";
    private String className;

    private String showType;
    private String show;
    private String recordName;
    private String recordType;
    private String submitTime;
    private String uploader;

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getUploader() {
        return uploader;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(String submitStatus) {
        this.submitStatus = submitStatus;
    }

    public String getTestTotalScore() {
        return testTotalScore;
    }

    public void setTestTotalScore(String testTotalScore) {
        this.testTotalScore = testTotalScore;
    }

    public String getTestScore() {
        return testScore;
    }

    public void setTestScore(String testScore) {
        this.testScore = testScore;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getFeedBackSuggest() {
        return feedBackSuggest;
    }

    public void setFeedBackSuggest(String feedBackSuggest) {
        this.feedBackSuggest = feedBackSuggest;
    }

    /**
     * The accessor names differ from the field name, and Gson works on the field and its
     * annotation, so renaming these methods does not change how JSON maps.
     */
    public _$012Bean get_$012() {
        return homework012;
    }

    /**
     * Accepts null, which clears the nested object; the object passed in is stored as is, not
     * copied.
     */
    public void set_$012(_$012Bean homework012) {
        this.homework012 = homework012;
    }

    public _$029Bean get_$029() {
        return homework029;
    }

    public void set_$029(_$029Bean homework029) {
        this.homework029 = homework029;
    }

    public _$030Bean get_$030() {
        return homework030;
    }

    public void set_$030(_$030Bean homework030) {
        this.homework030 = homework030;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    /**
     * Keeps a reference to the caller's list, so later changes the caller makes to that list show
     * up here.
     */
    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Returns "0" until a setter or deserialization writes another value over the default.
     */
    public String getShowBtn() {
        return showBtn;
    }

    public void setShowBtn(String showBtn) {
        this.showBtn = showBtn;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    /**
     * Has the same seven fields as _$029Bean, but the two are separate types, so code that handles
     * both must take each by its own type.
     */
    public static class _$012Bean {
        private String homeworkType;
        private String submitStatus;
        private String homeworkName;
        private String uploader;
        private String submitTime;
        /**
         * Independent of the outer object's urlList: filling one does not fill the other.
         */
        private List<String> urlList;
        private String show;

        public String getHomeworkName() {
            return homeworkName;
        }

        public void setHomeworkName(String homeworkName) {
            this.homeworkName = homeworkName;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public String getUploader() {
            return uploader;
        }

        public void setUploader(String uploader) {
            this.uploader = uploader;
        }

        public String getHomeworkType() {
            return homeworkType;
        }

        public void setHomeworkType(String homeworkType) {
            this.homeworkType = homeworkType;
        }


        public String getSubmitStatus() {
            return submitStatus;
        }

        public void setSubmitStatus(String submitStatus) {
            this.submitStatus = submitStatus;
        }

        public List<String> getUrlList() {
            return urlList;
        }

        public void setUrlList(List<String> urlList) {
            this.urlList = urlList;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }
    }

    /**
     * Mirrors _$012Bean field for field and is reached through get_$029.
     */
    public static class _$029Bean {
        private String homeworkType;
        private String submitStatus;
        private String homeworkName;
        private String uploader;
        private String submitTime;
        private List<String> urlList;
        private String show;

        public String getHomeworkName() {
            return homeworkName;
        }

        public void setHomeworkName(String homeworkName) {
            this.homeworkName = homeworkName;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public String getUploader() {
            return uploader;
        }

        public void setUploader(String uploader) {
            this.uploader = uploader;
        }

        public String getHomeworkType() {
            return homeworkType;
        }

        public void setHomeworkType(String homeworkType) {
            this.homeworkType = homeworkType;
        }


        public String getSubmitStatus() {
            return submitStatus;
        }

        public void setSubmitStatus(String submitStatus) {
            this.submitStatus = submitStatus;
        }

        public List<String> getUrlList() {
            return urlList;
        }

        public void setUrlList(List<String> urlList) {
            this.urlList = urlList;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }
    }

    /**
     * Adds correctRate, finishRate and reviews to the seven fields the other two nested types
     * carry.
     */
    public static class _$030Bean {
        private String homeworkType;
        /**
         * Both rates are strings, so comparing them as text orders "9" after "10"; parse them
         * before any numeric comparison.
         */
        private String correctRate;
        private String submitStatus;
        private String homeworkName;
        private String finishRate;
        private String uploader;
        private String submitTime;
        private String reviews;
        private List<String> urlList;
        private String show;

        public String getHomeworkName() {
            return homeworkName;
        }

        public void setHomeworkName(String homeworkName) {
            this.homeworkName = homeworkName;
        }

        public String getFinishRate() {
            return finishRate;
        }

        public void setFinishRate(String finishRate) {
            this.finishRate = finishRate;
        }


        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        /**
         * Free text with no length or format check on set or get.
         */
        public String getReviews() {
            return reviews;
        }

        public void setReviews(String reviews) {
            this.reviews = reviews;
        }

        public String getUploader() {
            return uploader;
        }

        public void setUploader(String uploader) {
            this.uploader = uploader;
        }

        public String getHomeworkType() {
            return homeworkType;
        }

        public void setHomeworkType(String homeworkType) {
            this.homeworkType = homeworkType;
        }

        public String getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(String correctRate) {
            this.correctRate = correctRate;
        }

        public String getSubmitStatus() {
            return submitStatus;
        }

        public void setSubmitStatus(String submitStatus) {
            this.submitStatus = submitStatus;
        }

        /**
         * Returns the stored list itself, so edits made through it change this nested object.
         */
        public List<String> getUrlList() {
            return urlList;
        }

        public void setUrlList(List<String> urlList) {
            this.urlList = urlList;
        }

        public String getShow() {
            return show;
        }

        /**
         * Like every other setter, it stores the reference as given, null included.
         */
        public void setShow(String show) {
            this.show = show;
        }
    }
}
