/*
 * Holds a single string, fileUrl, returned as is by its getter.
 */
package com.ixvomex.lzshbusiness.bean;

public class QRCodeBean {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
