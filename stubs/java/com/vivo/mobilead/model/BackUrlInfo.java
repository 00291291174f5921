// Stand-in for the vivo ad SDK (an ad service, not rebuilt).
// The stand-in opens no back URL, so it keeps neither value.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String buttonName) {
    }
}
