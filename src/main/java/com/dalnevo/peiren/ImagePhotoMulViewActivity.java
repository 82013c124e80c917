/*
 * Shows a list of image URLs as swipeable, zoomable pages with an "n/total" counter. showActivity
 * packs the whole list and the chosen URL into the intent, and initBundle reads the array back.
 * initView then builds the pager and finds the start page by looking the chosen URL up in that
 * array. Every page closes the screen when it is tapped.
 */
package com.dalnevo.peiren;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnevo.peiren.base.BaseGActivity;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.Arrays;
import java.util.List;

/**
 * 查看大图: pages through the images (extra "imageUrls"), starting at "curImageUrl"; a tap closes.
 */
public class ImagePhotoMulViewActivity extends BaseGActivity {

    /**
     * Set in initBundle before initView reads it; the adapter's page count and the counter both
     * use its length.
     */
    private String[] imageUrls;

    /**
     * position must be a valid index into urls, or imageUrls[position] throws. Only the URL is
     * passed on, not the index, so when the list holds duplicate URLs the viewer opens at the
     * first copy.
     */
    public static void showActivity(List<String> urls, int position) {
        String[] imageUrls = urls.toArray(new String[0]);
        Intent intent = new Intent(mContext, ImagePhotoMulViewActivity.class);
        intent.putExtra("imageUrls", imageUrls);
        intent.putExtra("curImageUrl", imageUrls[position]);
        mContext.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_image_photo;
    }

    @Override
    protected void initBundle() {
        imageUrls = getIntent().getStringArrayExtra("imageUrls");
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        ViewPager viewPager = findViewById(R.id.vp_photo);
        TextView tvIndex = findViewById(R.id.tv_index);
        // Pages are built on demand and removed when the pager drops them. Each page's view is
        // also its key object, which is why isViewFromObject compares by identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                photoView.setOnClickListener(v -> finish());
                Glide.with(ImagePhotoMulViewActivity.this).load(imageUrls[position]).into(photoView);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + imageUrls.length);
            }
        });
        // indexOf gives -1 when the URL is not in the array, and max turns that into page 0. For
        // example, urls [a, b, c] with "b" give current 1 and the counter "2/3".
        int current = Math.max(0, Arrays.asList(imageUrls).indexOf(getIntent().getStringExtra("curImageUrl")));
        // Set by hand because setCurrentItem fires no page-selected event when the start page is
        // 0, the page the pager already shows.
        tvIndex.setText((current + 1) + "/" + imageUrls.length);
        viewPager.setCurrentItem(current);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
