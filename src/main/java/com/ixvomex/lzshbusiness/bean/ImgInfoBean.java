/*
 * Describes one carousel image by its URL, start and end times, a sequence value and an int type,
 * all stored as given.
 */
package com.ixvomex.lzshbusiness.bean;

public class ImgInfoBean{

    private String carouselImgUrl;
    /**
     * Start and end times are plain Strings. Nothing here parses them or checks that start
     * precedes end.
     */
    private String carouselImgStartTime;
    private String carouselImgEndTime;
    /**
     * sequence is a String, so ordering by it compares text. For example, "10" sorts before "9"
     * unless it is parsed first.
     */
    private String sequence;
    private int type;

    public String getCarouselImgUrl() {
        return carouselImgUrl;
    }

    public void setCarouselImgUrl(String carouselImgUrl) {
        this.carouselImgUrl = carouselImgUrl;
    }

    public String getCarouselImgStartTime() {
        return carouselImgStartTime;
    }

    public void setCarouselImgStartTime(String carouselImgStartTime) {
        this.carouselImgStartTime = carouselImgStartTime;
    }

    public String getCarouselImgEndTime() {
        return carouselImgEndTime;
    }

    public void setCarouselImgEndTime(String carouselImgEndTime) {
        this.carouselImgEndTime = carouselImgEndTime;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
