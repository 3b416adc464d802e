// Stand-in for the GDT SDK (com.qq.e): whether an app download an ad leads to asks first.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default,
    NOConfirm
}
