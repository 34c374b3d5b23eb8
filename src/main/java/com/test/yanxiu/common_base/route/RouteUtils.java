/*
 * RouteUtils opens activities and creates fragments by route path. On first use, findDestination
 * builds a map from path to RouteMeta: it creates the generated root class, lets it list the route
 * groups, and lets each group add its routes; that map is then reused for every later lookup. The
 * start methods build an Intent to the destination and put any Serializable data under the path
 * itself as the extra key. A path with no route is logged and starts nothing, or gives a null
 * fragment.
 */
package com.test.yanxiu.common_base.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.test.yanxiu.common_base.JYApplication;
import com.test.yanxiu.common_base.utils.checkLogin.AvoidOnResult;
import com.lanvonix.lib.yx_basic_library.util.YXActivityMangerUtil;
import com.lanvonix.lib.yx_basic_library.util.logger.YXLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面路由：按@Route声明的path打开Activity或创建Fragment，数据以path为key放入extras/arguments。
 * 路由表来自ARouter编译期生成的ARouter$$Root$$app，直接读取，不依赖运行时扫描dex。
 */
public class RouteUtils {

    private static final String TAG = "RouteUtils";
    private static final String ROUTE_ROOT = "com.alibaba.android.arouter.routes.ARouter$$Root$$app";

    private static Map<String, RouteMeta> sRoutes;

    private static Class<?> findDestination(String path) {
        if (sRoutes == null) {
            Map<String, RouteMeta> routes = new HashMap<>();
            try {
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                ((IRouteRoot) Class.forName(ROUTE_ROOT).newInstance()).loadInto(groups);
                for (Class<? extends IRouteGroup> group : groups.values()) {
                    group.newInstance().loadInto(routes);
                }
            } catch (Exception e) {
                YXLogger.e(TAG, "route table not loaded: " + e);
            }
            // The map is stored even when it is empty or partial, so a failed load is not tried
            // again, and each later lookup of a missing path logs "no route".
            sRoutes = routes;
        }
        RouteMeta meta = sRoutes.get(path);
        if (meta == null) {
            YXLogger.e(TAG, "no route for " + path);
            return null;
        }
        // The destination is the class registered for this path in the generated table.
        return meta.getDestination();
    }

    private static Intent buildIntent(Context context, String path, Serializable data) {
        Class<?> destination = findDestination(path);
        if (destination == null) {
            return null;
        }
        Intent intent = new Intent(context, destination);
        if (data != null) {
            // The path doubles as the extra key, so the target must read its data with the same
            // path string.
            intent.putExtra(path, data);
        }
        return intent;
    }

    public static void startActivity(String path) {
        startActivityWithData(path, null);
    }

    public static void startActivityWithData(String path, Serializable data) {
        Context context = YXActivityMangerUtil.getTopActivity();
        if (context == null) {
            // With no activity on top, the application context is used instead.
            context = JYApplication.getContext();
        }
        Intent intent = buildIntent(context, path, data);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws an exception.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, String path, AvoidOnResult.Callback callback) {
        Intent intent = buildIntent(activity, path, null);
        if (intent != null) {
            // No data is attached here, and the result goes to callback through AvoidOnResult.
            new AvoidOnResult(activity).startForResult(intent, callback);
        }
    }

    public static void startActivityForResult(Activity activity, String path, int requestCode, Serializable data) {
        Intent intent = buildIntent(activity, path, data);
        if (intent != null) {
            // Here the result comes back in the calling activity's own onActivityResult with
            // requestCode.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static Fragment getFramentByPath(String path) {
        return getFramentByPath(path, null);
    }

    public static Fragment getFramentByPath(String path, Serializable data) {
        Class<?> destination = findDestination(path);
        if (destination == null) {
            return null;
        }
        try {
            // This needs a public no-argument constructor, and the class must be a Fragment; if
            // either fails, the exception is logged and null is returned.
            Fragment fragment = (Fragment) destination.newInstance();
            if (data != null) {
                Bundle arguments = new Bundle();
                arguments.putSerializable(path, data);
                // Arguments are set only when there is data, so without data getArguments is null
                // and JYBaseFragment passes an empty Bundle to initData.
                fragment.setArguments(arguments);
            }
            return fragment;
        } catch (Exception e) {
            YXLogger.e(TAG, "cannot create " + destination + ": " + e);
            return null;
        }
    }
}
