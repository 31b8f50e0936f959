package com.xiang.yun.component.beans.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the in-house ad SDK's protobuf beans of CSJ's S2S bidding (com.xiang.yun, on no registry): the bid answer, with the members the engine calls (see PbMessage).
 */
public final class CSJS2SBiddingBean {
    static final Map<String, Descriptors.Descriptor> TYPES = PbMessage.schema("csj",
            "Resp{int32 statusCode;string desc;string adm;double price;repeated string winNoticeUrl;repeated string lossNoticeUrl}");

    private CSJS2SBiddingBean() {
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

        public int getStatusCode() {
            return (Integer) get("statusCode");
        }

        public String getDesc() {
            return (String) get("desc");
        }

        public String getAdm() {
            return (String) get("adm");
        }

        public double getPrice() {
            return (Double) get("price");
        }

        public com.google.protobuf.ProtocolStringList getWinNoticeUrlList() {
            return strings("winNoticeUrl");
        }

        public com.google.protobuf.ProtocolStringList getLossNoticeUrlList() {
            return strings("lossNoticeUrl");
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setPrice(double value) {
                return set("price", value);
            }

            public Builder addWinNoticeUrl(String value) {
                return add("winNoticeUrl", value);
            }

            public Builder setWinNoticeUrl(int index, String value) {
                return set("winNoticeUrl", index, value);
            }

            public Builder addLossNoticeUrl(String value) {
                return add("lossNoticeUrl", value);
            }

            public Builder setLossNoticeUrl(int index, String value) {
                return set("lossNoticeUrl", index, value);
            }

            @Override
            public Resp build() {
                return new Resp(buildContent());
            }
        }
    }

}
