package com.xiang.yun.component.beans.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the in-house ad SDK's protobuf beans of Kuaishou's S2S bidding (com.xiang.yun, on no registry): the bid request and Kuaishou's answer, with the members the engine calls (see PbMessage).
 */
public final class KuaiShouS2SBiddingBean {
    static final Map<String, Descriptors.Descriptor> TYPES = PbMessage.schema("ks",
            "AdImpInfo{int64 posId} Req{string sdkToken;repeated AdImpInfo adImpInfo} AdBids{int64 creativeId;int64 ecpm;int64 bidEcpm;string winNoticeUrl;string lossNoticeUrl} KsOriginResponse{int64 result;string errorMsg;int64 llsid;string egid;string cookie;string impAdInfo;string extra;repeated AdBids adBids} Resp{string requestId;KsOriginResponse ksOriginResponse}");

    private KuaiShouS2SBiddingBean() {
    }

    public static final class AdImpInfo extends PbMessage {
        private static final Descriptors.Descriptor TYPE = TYPES.get("AdImpInfo");

        AdImpInfo(DynamicMessage message) {
            super(message);
        }

        public static AdImpInfo getDefaultInstance() {
            return new AdImpInfo(DynamicMessage.getDefaultInstance(TYPE));
        }

        public static AdImpInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new AdImpInfo(DynamicMessage.parseFrom(TYPE, data));
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        @Override
        protected AdImpInfo wrap(DynamicMessage content) {
            return new AdImpInfo(content);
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

            public Builder setPosId(long value) {
                return set("posId", value);
            }

            @Override
            public AdImpInfo build() {
                return new AdImpInfo(buildContent());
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

        public String getSdkToken() {
            return (String) get("sdkToken");
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setSdkToken(String value) {
                return set("sdkToken", value);
            }

            public Builder addAdImpInfo(AdImpInfo value) {
                return add("adImpInfo", value);
            }

            public Builder setAdImpInfo(int index, AdImpInfo value) {
                return set("adImpInfo", index, value);
            }

            @Override
            public Req build() {
                return new Req(buildContent());
            }
        }
    }

    public static final class AdBids extends PbMessage {
        private static final Descriptors.Descriptor TYPE = TYPES.get("AdBids");

        AdBids(DynamicMessage message) {
            super(message);
        }

        public static AdBids getDefaultInstance() {
            return new AdBids(DynamicMessage.getDefaultInstance(TYPE));
        }

        public static AdBids parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new AdBids(DynamicMessage.parseFrom(TYPE, data));
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        @Override
        protected AdBids wrap(DynamicMessage content) {
            return new AdBids(content);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public long getEcpm() {
            return (Long) get("ecpm");
        }

        public long getBidEcpm() {
            return (Long) get("bidEcpm");
        }

        public String getWinNoticeUrl() {
            return (String) get("winNoticeUrl");
        }

        public String getLossNoticeUrl() {
            return (String) get("lossNoticeUrl");
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setCreativeId(long value) {
                return set("creativeId", value);
            }

            public Builder setEcpm(long value) {
                return set("ecpm", value);
            }

            public Builder setBidEcpm(long value) {
                return set("bidEcpm", value);
            }

            public Builder setWinNoticeUrl(String value) {
                return set("winNoticeUrl", value);
            }

            public Builder setLossNoticeUrl(String value) {
                return set("lossNoticeUrl", value);
            }

            @Override
            public AdBids build() {
                return new AdBids(buildContent());
            }
        }
    }

    public static final class KsOriginResponse extends PbMessage {
        private static final Descriptors.Descriptor TYPE = TYPES.get("KsOriginResponse");

        KsOriginResponse(DynamicMessage message) {
            super(message);
        }

        public static KsOriginResponse getDefaultInstance() {
            return new KsOriginResponse(DynamicMessage.getDefaultInstance(TYPE));
        }

        public static KsOriginResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new KsOriginResponse(DynamicMessage.parseFrom(TYPE, data));
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        @Override
        protected KsOriginResponse wrap(DynamicMessage content) {
            return new KsOriginResponse(content);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public long getResult() {
            return (Long) get("result");
        }

        public String getErrorMsg() {
            return (String) get("errorMsg");
        }

        public String getExtra() {
            return (String) get("extra");
        }

        public List<AdBids> getAdBidsList() {
            return list("adBids", AdBids::new);
        }

        public AdBids getAdBids(int index) {
            return getAdBidsList().get(index);
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setResult(long value) {
                return set("result", value);
            }

            public Builder setErrorMsg(String value) {
                return set("errorMsg", value);
            }

            public Builder setLlsid(long value) {
                return set("llsid", value);
            }

            public Builder setEgid(String value) {
                return set("egid", value);
            }

            public Builder setCookie(String value) {
                return set("cookie", value);
            }

            public Builder setImpAdInfo(String value) {
                return set("impAdInfo", value);
            }

            public Builder setExtra(String value) {
                return set("extra", value);
            }

            public Builder addAdBids(AdBids value) {
                return add("adBids", value);
            }

            public Builder setAdBids(int index, AdBids value) {
                return set("adBids", index, value);
            }

            @Override
            public KsOriginResponse build() {
                return new KsOriginResponse(buildContent());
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

        public String getRequestId() {
            return (String) get("requestId");
        }

        public KsOriginResponse getKsOriginResponse() {
            return new KsOriginResponse((DynamicMessage) get("ksOriginResponse"));
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setRequestId(String value) {
                return set("requestId", value);
            }

            public Builder setKsOriginResponse(KsOriginResponse value) {
                return set("ksOriginResponse", value);
            }

            @Override
            public Resp build() {
                return new Resp(buildContent());
            }
        }
    }

}
