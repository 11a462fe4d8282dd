/* Stand-in for the iflytek speech SDK's init listener; code 0 is success. */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
