/*
 * Receives two flags after a check: whether it passed and whether the user is an adult.
 */
package com.common.route.certification;

/**
 * 实名认证结果回调。
 */
public interface CertificationResultCallback {
    void onResult(boolean passed, boolean adult);
}
