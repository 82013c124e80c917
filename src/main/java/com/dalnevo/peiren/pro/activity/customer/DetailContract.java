/*
 * Declares the customer-detail MVP pair. The presenter starts four server calls, and the view
 * receives three of their raw response bodies as strings through the ui* callbacks.
 */
package com.dalnevo.peiren.pro.activity.customer;

import com.dalnevo.peiren.base.mvp.BasePresenter;
import com.dalnevo.peiren.base.mvp.BaseView;

public interface DetailContract {
  /**
   * Each callback takes the unparsed response text, so parsing happens in the view. Failures go
   * through BaseView rather than these methods.
   */
  interface View extends BaseView {
    /**
     * Receives the customer record fetched by queryCustomerByCode.
     */
    void uiCustomerByCode(String result);

    void uiVisitCustomerRecord(String result);

    void uiVisitRecord(String result);

    void uiFilterList(String result);
  }

  /**
   * The presenter has no method whose results would reach uiVisitCustomerRecord except
   * queryVisitCustomerRecord, and none for uiFilterList except filterList.
   */
  interface Presenter extends BasePresenter<View> {
    void queryCustomerByCode(String code);

    void queryVisitCustomerRecord(String customerCode, String orderBy, int pageSize, int pageNum);

    void filterList();

    void insertVisitRecord(String customerCode, String visitContent, String visitDate);
  }

}
