package com.ixvomex.lzshbusiness.bean.EventBean;

//刷新首页
public class RefreshHomeFrag {
}
