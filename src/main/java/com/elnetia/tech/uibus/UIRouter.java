package com.elnetia.tech.uibus;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import y00.RouteUri;

/**
 * Each router first checks a RouteUri and then opens it from the current activity.
 */
public interface UIRouter {

    /**
     * 路由派发前校验
     *
     * @param routeUri 路由uri
     * @return 是否通过校验
     */
    boolean verifyUri(@NonNull RouteUri routeUri);

    /**
     * @param currentActivity 当前activity
     * @param routeUri        路由uri
     * @param options         配置参数
     */
    boolean openUri(Activity currentActivity, @NonNull RouteUri routeUri, Bundle options);
}
