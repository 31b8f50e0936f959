package com.xiang.yun.component.beans.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the in-house ad SDK's protobuf beans of GDT's S2S bidding (com.xiang.yun, on no registry): the OpenRTB-like bid request and answer, with the members the engine calls (see PbMessage).
 */
public final class GDTS2SBiddingBean {
    static final Map<String, Descriptors.Descriptor> TYPES = PbMessage.schema("gdt",
            "Ext{string buyerId} App{string id;string bundle;string name} Video{int32 h;int32 w} Imp{string id;string bidfloorcur;Video video;string tagid} Geo{string country;string city} DeviceExt{string oaid;string androidId} Device{string ua;int32 h;int32 w;int32 connectiontype;string ifa;string make;string model;string osv;string os;string devicetype;string language;Geo geo;DeviceExt ext} Req{Ext ext;App app;repeated Imp imp;Device device} Bid{double price;string lurl;string nurl;string id;string impid;string cid;string crid;string bundle;int32 h;int32 w} SeatBid{string seat;repeated Bid bid} Resp{string id;string bidid;string cur;string token;string nbr;repeated SeatBid seatbid}");

    private GDTS2SBiddingBean() {
    }

    public static final class Ext extends PbMessage {
        private static final Descriptors.Descriptor TYPE = TYPES.get("Ext");

        Ext(DynamicMessage message) {
            super(message);
        }

        public static Ext getDefaultInstance() {
            return new Ext(DynamicMessage.getDefaultInstance(TYPE));
        }

        public static Ext parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Ext(DynamicMessage.parseFrom(TYPE, data));
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        @Override
        protected Ext wrap(DynamicMessage content) {
            return new Ext(content);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public String getBuyerId() {
            return (String) get("buyerId");
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setBuyerId(String value) {
                return set("buyerId", value);
            }

            @Override
            public Ext build() {
                return new Ext(buildContent());
            }
        }
    }

    public static final class App extends PbMessage {
        private static final Descriptors.Descriptor TYPE = TYPES.get("App");

        App(DynamicMessage message) {
            super(message);
        }

        public static App getDefaultInstance() {
            return new App(DynamicMessage.getDefaultInstance(TYPE));
        }

        public static App parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new App(DynamicMessage.parseFrom(TYPE, data));
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        @Override
        protected App wrap(DynamicMessage content) {
            return new App(content);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public String getId() {
            return (String) get("id");
        }

        public String getName() {
            return (String) get("name");
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setId(String value) {
                return set("id", value);
            }

            public Builder setBundle(String value) {
                return set("bundle", value);
            }

            public Builder setName(String value) {
                return set("name", value);
            }

            @Override
            public App build() {
                return new App(buildContent());
            }
        }
    }

    public static final class Video extends PbMessage {
        private static final Descriptors.Descriptor TYPE = TYPES.get("Video");

        Video(DynamicMessage message) {
            super(message);
        }

        public static Video getDefaultInstance() {
            return new Video(DynamicMessage.getDefaultInstance(TYPE));
        }

        public static Video parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Video(DynamicMessage.parseFrom(TYPE, data));
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        @Override
        protected Video wrap(DynamicMessage content) {
            return new Video(content);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setH(int value) {
                return set("h", value);
            }

            public Builder setW(int value) {
                return set("w", value);
            }

            @Override
            public Video build() {
                return new Video(buildContent());
            }
        }
    }

    public static final class Imp extends PbMessage {
        private static final Descriptors.Descriptor TYPE = TYPES.get("Imp");

        Imp(DynamicMessage message) {
            super(message);
        }

        public static Imp getDefaultInstance() {
            return new Imp(DynamicMessage.getDefaultInstance(TYPE));
        }

        public static Imp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Imp(DynamicMessage.parseFrom(TYPE, data));
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        @Override
        protected Imp wrap(DynamicMessage content) {
            return new Imp(content);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public String getId() {
            return (String) get("id");
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setId(String value) {
                return set("id", value);
            }

            public Builder setBidfloorcur(String value) {
                return set("bidfloorcur", value);
            }

            public Builder setVideo(Video value) {
                return set("video", value);
            }

            public Builder setTagid(String value) {
                return set("tagid", value);
            }

            @Override
            public Imp build() {
                return new Imp(buildContent());
            }
        }
    }

    public static final class Geo extends PbMessage {
        private static final Descriptors.Descriptor TYPE = TYPES.get("Geo");

        Geo(DynamicMessage message) {
            super(message);
        }

        public static Geo getDefaultInstance() {
            return new Geo(DynamicMessage.getDefaultInstance(TYPE));
        }

        public static Geo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Geo(DynamicMessage.parseFrom(TYPE, data));
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        @Override
        protected Geo wrap(DynamicMessage content) {
            return new Geo(content);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public String getCountry() {
            return (String) get("country");
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setCountry(String value) {
                return set("country", value);
            }

            @Override
            public Geo build() {
                return new Geo(buildContent());
            }
        }
    }

    public static final class DeviceExt extends PbMessage {
        private static final Descriptors.Descriptor TYPE = TYPES.get("DeviceExt");

        DeviceExt(DynamicMessage message) {
            super(message);
        }

        public static DeviceExt getDefaultInstance() {
            return new DeviceExt(DynamicMessage.getDefaultInstance(TYPE));
        }

        public static DeviceExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new DeviceExt(DynamicMessage.parseFrom(TYPE, data));
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        @Override
        protected DeviceExt wrap(DynamicMessage content) {
            return new DeviceExt(content);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public String getOaid() {
            return (String) get("oaid");
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setOaid(String value) {
                return set("oaid", value);
            }

            public Builder setAndroidId(String value) {
                return set("androidId", value);
            }

            @Override
            public DeviceExt build() {
                return new DeviceExt(buildContent());
            }
        }
    }

    public static final class Device extends PbMessage {
        private static final Descriptors.Descriptor TYPE = TYPES.get("Device");

        Device(DynamicMessage message) {
            super(message);
        }

        public static Device getDefaultInstance() {
            return new Device(DynamicMessage.getDefaultInstance(TYPE));
        }

        public static Device parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Device(DynamicMessage.parseFrom(TYPE, data));
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        @Override
        protected Device wrap(DynamicMessage content) {
            return new Device(content);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setUa(String value) {
                return set("ua", value);
            }

            public Builder setH(int value) {
                return set("h", value);
            }

            public Builder setW(int value) {
                return set("w", value);
            }

            public Builder setConnectiontype(int value) {
                return set("connectiontype", value);
            }

            public Builder setIfa(String value) {
                return set("ifa", value);
            }

            public Builder setMake(String value) {
                return set("make", value);
            }

            public Builder setModel(String value) {
                return set("model", value);
            }

            public Builder setOsv(String value) {
                return set("osv", value);
            }

            public Builder setOs(String value) {
                return set("os", value);
            }

            public Builder setDevicetype(String value) {
                return set("devicetype", value);
            }

            public Builder setLanguage(String value) {
                return set("language", value);
            }

            public Builder setGeo(Geo value) {
                return set("geo", value);
            }

            public Builder setExt(DeviceExt value) {
                return set("ext", value);
            }

            @Override
            public Device build() {
                return new Device(buildContent());
            }
        }
    }

    public static final class Req extends PbMessage {
        private static final Descriptors.Descriptor TYPE = TYPES.get("Req");

        Req(DynamicMessage message) {
            super(message);
        }

        public static Req getDefaultInstance() {
            return new Req(DynamicMessage.getDefaultInstance(TYPE));
        }

        public static Req parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Req(DynamicMessage.parseFrom(TYPE, data));
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        @Override
        protected Req wrap(DynamicMessage content) {
            return new Req(content);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setExt(Ext value) {
                return set("ext", value);
            }

            public Builder setApp(App value) {
                return set("app", value);
            }

            public Builder addImp(Imp value) {
                return add("imp", value);
            }

            public Builder setImp(int index, Imp value) {
                return set("imp", index, value);
            }

            public Builder setDevice(Device value) {
                return set("device", value);
            }

            @Override
            public Req build() {
                return new Req(buildContent());
            }
        }
    }

    public static final class Bid extends PbMessage {
        private static final Descriptors.Descriptor TYPE = TYPES.get("Bid");

        Bid(DynamicMessage message) {
            super(message);
        }

        public static Bid getDefaultInstance() {
            return new Bid(DynamicMessage.getDefaultInstance(TYPE));
        }

        public static Bid parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Bid(DynamicMessage.parseFrom(TYPE, data));
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        @Override
        protected Bid wrap(DynamicMessage content) {
            return new Bid(content);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public double getPrice() {
            return (Double) get("price");
        }

        public String getLurl() {
            return (String) get("lurl");
        }

        public String getNurl() {
            return (String) get("nurl");
        }

        public String getId() {
            return (String) get("id");
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setPrice(double value) {
                return set("price", value);
            }

            public Builder setLurl(String value) {
                return set("lurl", value);
            }

            public Builder setNurl(String value) {
                return set("nurl", value);
            }

            public Builder setId(String value) {
                return set("id", value);
            }

            public Builder setImpid(String value) {
                return set("impid", value);
            }

            public Builder setCid(String value) {
                return set("cid", value);
            }

            public Builder setCrid(String value) {
                return set("crid", value);
            }

            public Builder setBundle(String value) {
                return set("bundle", value);
            }

            public Builder setH(int value) {
                return set("h", value);
            }

            public Builder setW(int value) {
                return set("w", value);
            }

            @Override
            public Bid build() {
                return new Bid(buildContent());
            }
        }
    }

    public static final class SeatBid extends PbMessage {
        private static final Descriptors.Descriptor TYPE = TYPES.get("SeatBid");

        SeatBid(DynamicMessage message) {
            super(message);
        }

        public static SeatBid getDefaultInstance() {
            return new SeatBid(DynamicMessage.getDefaultInstance(TYPE));
        }

        public static SeatBid parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new SeatBid(DynamicMessage.parseFrom(TYPE, data));
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        @Override
        protected SeatBid wrap(DynamicMessage content) {
            return new SeatBid(content);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public List<Bid> getBidList() {
            return list("bid", Bid::new);
        }

        public Bid getBid(int index) {
            return getBidList().get(index);
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setSeat(String value) {
                return set("seat", value);
            }

            public Builder addBid(Bid value) {
                return add("bid", value);
            }

            public Builder setBid(int index, Bid value) {
                return set("bid", index, value);
            }

            @Override
            public SeatBid build() {
                return new SeatBid(buildContent());
            }
        }
    }

    public static final class Resp extends PbMessage {
        private static final Descriptors.Descriptor TYPE = TYPES.get("Resp");

        Resp(DynamicMessage message) {
            super(message);
        }

        public static Resp getDefaultInstance() {
            return new Resp(DynamicMessage.getDefaultInstance(TYPE));
        }

        public static Resp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Resp(DynamicMessage.parseFrom(TYPE, data));
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        @Override
        protected Resp wrap(DynamicMessage content) {
            return new Resp(content);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public String getId() {
            return (String) get("id");
        }

        public String getToken() {
            return (String) get("token");
        }

        public String getNbr() {
            return (String) get("nbr");
        }

        public List<SeatBid> getSeatbidList() {
            return list("seatbid", SeatBid::new);
        }

        public SeatBid getSeatbid(int index) {
            return getSeatbidList().get(index);
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setId(String value) {
                return set("id", value);
            }

            public Builder setBidid(String value) {
                return set("bidid", value);
            }

            public Builder setCur(String value) {
                return set("cur", value);
            }

            public Builder setToken(String value) {
                return set("token", value);
            }

            public Builder setNbr(String value) {
                return set("nbr", value);
            }

            public Builder addSeatbid(SeatBid value) {
                return add("seatbid", value);
            }

            public Builder setSeatbid(int index, SeatBid value) {
                return set("seatbid", index, value);
            }

            @Override
            public Resp build() {
                return new Resp(buildContent());
            }
        }
    }

}
