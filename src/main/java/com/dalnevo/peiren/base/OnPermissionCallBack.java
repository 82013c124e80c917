/*
 * Callback pair that reports granted and refused permissions, each as an array.
 */
package com.dalnevo.peiren.base;

public interface OnPermissionCallBack {
    /**
     * 授权通过
     */
    void permissionPass(String[] permissions);

    /**
     * 授权拒绝
     */
    void permissionRefuse(String[] permissions);
}
