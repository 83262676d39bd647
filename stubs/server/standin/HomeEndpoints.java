// Part of the stand-in server for the app's backend: what the platform shows on the home tab
// (banners, messages) and the heartbeat that tells the app when either has changed.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeEndpoints {

    private final Store store;

    public HomeEndpoints(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.handle("shop/getImgInfo", this::banners);
        server.handle("shop/getMsgInfo", this::messages);
        server.handle("shop/msgImgHeartBeat", this::heartbeat);
    }

    /** data=null -> the banners shown now, by sequence, their pictures as URLs at showImg. */
    private Object banners(Request request) {
        String now = Store.now();
        List<Store.Banner> shown = new ArrayList<>();
        for (Store.Banner banner : store.banners) {
            if ((banner.carouselImgStartTime == null || banner.carouselImgStartTime.compareTo(now) <= 0)
                    && (banner.carouselImgEndTime == null || banner.carouselImgEndTime.compareTo(now) >= 0)) {
                shown.add(banner);
            }
        }
        shown.sort(Comparator.comparingInt(banner -> banner.sequence));
        List<Object> answer = new ArrayList<>();
        for (Store.Banner banner : shown) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("carouselImgUrl", "http://" + request.getHost() + "/lzshApi/user/showImg?imgFile=" + banner.picture);
            row.put("carouselImgStartTime", banner.carouselImgStartTime);
            row.put("carouselImgEndTime", banner.carouselImgEndTime);
            row.put("sequence", String.valueOf(banner.sequence));
            row.put("type", banner.type);
            answer.add(row);
        }
        return answer;
    }

    /** data=null -> the messages [{msgContent, priority}]. */
    private Object messages(Request request) {
        return store.homeMessages;
    }

    /**
     * {msgImgType, msgHearBeat, imgHeartBeat} -> "Y" in imgHeartFlag / msgUpdateFlag when the
     * banners / messages changed since this merchant's last heartbeat (or on the first one).
     */
    private Object heartbeat(Request request) {
        Long last = store.lastHeartbeat.get(request.getMerchant().id);
        long now = System.currentTimeMillis();
        store.lastHeartbeat.put(request.getMerchant().id, now);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("msgHeartBeat", String.valueOf(store.messagesChanged));
        answer.put("msgUpdateFlag", last == null || store.messagesChanged >= last ? "Y" : "N");
        answer.put("imgHeartBeat", String.valueOf(store.bannersChanged));
        answer.put("imgHeartFlag", last == null || store.bannersChanged >= last ? "Y" : "N");
        return answer;
    }
}
