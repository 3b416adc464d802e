/*
 * Opens shopping links in the matching native app when it is installed, otherwise in the browser.
 * Each item or shop opener pulls an id out of the incoming web URL, by query parameter or by
 * slicing between fixed markers, builds an app-scheme URI and a mobile web URL from it, asks
 * isPackageInstalled, shows a long toast saying which case applies, and starts one ACTION_VIEW
 * intent. State is limited to the toast texts and package names, and nothing depends on call
 * order.
 */
package com.callenia.mguitar.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

public class ShopLinkOpener {
    /**
     * Toast texts for the two outcomes; the item and shop openers show the installed text before
     * opening the app scheme and the not-installed text before the web fallback.
     */
    private static final String TAOBAO_INSTALLED_TOAST = "已经安装淘宝";
    private static final String TAOBAO_NOT_INSTALLED_TOAST = "没安装淘宝";
    private static final String JD_INSTALLED_TOAST = "已经安装京东";
    private static final String JD_NOT_INSTALLED_TOAST = "没安装京东";
    /**
     * Package names passed to isPackageInstalled to choose between the app-scheme branch and the
     * web branch.
     */
    private static String JD_PACKAGE = "com.jingdong.app.mall";
    private static String TAOBAO_PACKAGE = "com.taobao.taobao";

    /**
     * 打开demo试用的链接，可以用于测试
     */
    private static void openDemoLinks(Activity activity) {
        // 打开一个淘宝商品
        openTaobaoItem(activity, "https://item.taobao.com/item.htm?id=12761483669");

        // 打开一个天猫商品
        openTaobaoItem(activity, "https://detail.tmall.com/item.htm?id=544734587939");

        // 打开一个淘宝店铺链接
        openTaobaoShop(activity, "https://shop36078875.taobao.com/");

        // 打开一个天猫店铺链接
        openTaobaoUrl(activity, "https://brookkekx.tmall.com/");

        // 打开一个京东的商品链接
        openJdItem(activity, "https://item.jd.com/71425727998.html");

        // 打开一个京东的店铺链接
        openJdShop(activity, "https://mall.jd.com/index-1000004123.html");
    }

    /**
     * 打开淘宝商品详情页
     *
     * @param webUrl        App获取的链接地址
     */
    public static void openTaobaoItem(Activity activity, String webUrl) {
        // 先从链接中解析出来产品id
        // https://item.taobao.com/item.htm?id=12761483669
        String productId = Uri.parse(webUrl).getQueryParameter("id");

        // 组装外部网址地址
        String outTaobaoUrl = "https://a.m.taobao.com/i" + productId + ".htm";

        // 组装淘宝内部链接
        String innerUrl = "taobao://item.taobao.com/item.htm?id=" + productId;

        // The id comes from the id query parameter; if the URL has none, productId is null and
        // both built URLs contain the text null instead of an id.
        if (isPackageInstalled(TAOBAO_PACKAGE, activity)) {
            Toast.makeText(activity, TAOBAO_INSTALLED_TOAST, Toast.LENGTH_LONG).show();

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(innerUrl));
            // NEW_TASK starts the app's screen in its own task rather than on the caller's back
            // stack; the browser fallback below is started without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, TAOBAO_NOT_INSTALLED_TOAST, Toast.LENGTH_LONG).show();

            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(outTaobaoUrl)));
        }

    }

    /**
     * 打开京东商品详情页
     *
     * @param webUrl        App获取的链接地址
     */
    public static void openJdItem(Activity activity, String webUrl) {
        // 先从链接中解析出来产品id
        // https://item.jd.com/71425727998.html
        String productId = webUrl.substring(webUrl.indexOf(".com/") + 5, webUrl.indexOf(".html"));

        // 组装外部网址地址
        String outJdUrl = "https://item.m.jd.com/product/" + productId + ".html";

        // 组装京东内部链接
        String jdUrl = "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"productDetail\",\"skuId\":\"" + productId + "\",\"sourceType\":\"JSHOP_SOURCE_TYPE\",\"sourceValue\":\"JSHOP_SOURCE_VALUE\"}";

        // The sku id is the text between the first '.com/' and the first '.html', so
        // '.com/123.html' gives 123; without '.html' the end index is -1 and substring throws
        // StringIndexOutOfBoundsException. The id goes into the web path and, as skuId, into the
        // params JSON of the app URI.
        if (isPackageInstalled(JD_PACKAGE, activity)) {
            Toast.makeText(activity, JD_INSTALLED_TOAST, Toast.LENGTH_LONG).show();

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(jdUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, JD_NOT_INSTALLED_TOAST, Toast.LENGTH_LONG).show();

            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(outJdUrl)));
        }

    }

    /**
     * 打开京东店铺链接
     *
     * @param webUrl        App获取的链接地址
     */
    public static void openJdShop(Activity activity, String webUrl) {
        // 先从链接中解析出来店铺id
        // https://mall.jd.com/index-1000004123.html
        String productId = webUrl.substring(webUrl.indexOf("index-") + 6, webUrl.indexOf(".html"));

        // 编辑一个京东的外部链接
        String jdOutUrl = "http://shop.m.jd.com/?shopId=" + productId;

        // 编辑一个京东的内部链接
        String jdUrl = "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"jshopMain\",\"shopId\":\"" + productId + "\",\"sourceType\":\"M_sourceFrom\",\"sourceValue\":\"dp\"}";

        // The shop id, kept in productId, is the text between the first 'index-' and the first
        // '.html', so index-42.html gives 42; it becomes shopId in both the web query and the app
        // URI's params JSON.
        if (isPackageInstalled(JD_PACKAGE, activity)) {
            Toast.makeText(activity, JD_INSTALLED_TOAST, Toast.LENGTH_LONG).show();

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(jdUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, JD_NOT_INSTALLED_TOAST, Toast.LENGTH_LONG).show();

            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(jdOutUrl)));
        }

    }

    /**
     * 打开淘宝店铺链接
     *
     * @param webUrl        App获取的链接地址
     */
    public static void openTaobaoShop(Activity activity, String webUrl) {
        // 先从链接中解析出来店铺id
        // https://shop36078875.taobao.com/
        String productId = webUrl.substring(webUrl.indexOf("shop") + 4, webUrl.indexOf(".taobao.com"));

        // 组装外部网址地址
        String outTaobaoUrl = "https://shop.m.taobao.com/shop/shop_index.htm?shop_id=" + productId;

        // 组装淘宝内部链接
        String innerUrl = "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=" + productId;

        // The shop id is the text after the first 'shop' up to '.taobao.com', so a host shop123
        // followed by .taobao.com yields 123; this relies on 'shop' first appearing in the host.
        if (isPackageInstalled(TAOBAO_PACKAGE, activity)) {
            Toast.makeText(activity, TAOBAO_INSTALLED_TOAST, Toast.LENGTH_LONG).show();

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(innerUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, TAOBAO_NOT_INSTALLED_TOAST, Toast.LENGTH_LONG).show();

            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(outTaobaoUrl)));
        }

    }

    /**
     * 直接打开一个天猫的链接
     *
     * @param webUrl        就是一个简单的网址
     */
    public static void openTaobaoUrl(Activity activity, String webUrl) {
        //如果包存在
        if (isPackageInstalled(TAOBAO_PACKAGE, activity)) {
            // The installed check only decides whether a toast appears: both branches view the
            // unchanged web URL, and the system picks whichever app is registered for it.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(webUrl);
            intent.setData(uri);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, TAOBAO_NOT_INSTALLED_TOAST, Toast.LENGTH_LONG).show();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }

    }


    /**
     * 打开应用市场搜索应用界面
     */
    private static void openMarketPage(String packageName, Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    /**
     * 判断对应包存在不存在
     */
    private static boolean isPackageInstalled(String packageName, Activity activity) {
        // PackageManager is asked, since another app's data directory cannot be seen from here.
        try {
            // Flags 0 requests no extra package data; only whether the lookup succeeds matters.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 启动应用
     */
    private static void launchApp(String packageName, Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        // Returns the package's launcher entry intent, or null when the package has no launchable
        // activity or is absent.
        Intent appStartIntent = packageManager.getLaunchIntentForPackage(packageName);
        activity.startActivity(appStartIntent);
    }
}
