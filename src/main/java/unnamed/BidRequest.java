package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** An OpenRTB-style bid request (GDT's S2S bidding as JSON), written out with fastjson under OpenRTB's names. */
public class BidRequest {
    public String id;
    public List<Impression> imp;
    public App app;
    public Device device;
    public User user;

    public static class Impression {
        public String id;
        public String bidfloorcur;
        public Video video;
        public String tagid;

        public static class Video {
            @JSONField(name = "h")
            public int height;
            @JSONField(name = "w")
            public int width;
        }
    }

    public static class App {
        public String id;
        public String bundle;
        public String name;
    }

    public static class Device {
        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "h")
        public int screenHeight;
        @JSONField(name = "w")
        public int screenWidth;
        @JSONField(name = "connectiontype")
        public int connectionType;
        public String imei;
        public String ifa;
        public String deviceId;
        public DeviceExt ext;
        public String make;
        public String model;
        @JSONField(name = "devicetype")
        public String deviceType;
        @JSONField(name = "osv")
        public String osVersion;
        public String os;
        public String language;
        public Geo geo;

        public static class DeviceExt {
            public String oaid;
        }

        public static class Geo {
            public String country;
            public String city;
        }
    }

    public static class User {
        public String buyerId;
    }
}
