package com.ixvomex.lzshbusiness.bean;

public class OrderDetailOnlineBean {
}
