package com.xiang.yun.component.beans.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the in-house ad SDK's protobuf envelope of server answers (com.xiang.yun, on no registry): a code, a message and the answer's data (see PbMessage).
 */
public final class NetProtobuf {
    static final Map<String, Descriptors.Descriptor> TYPES = PbMessage.schema("net",
            "Response{int32 code;string msg;bytes data}");

    private NetProtobuf() {
    }

    public static final class Response extends PbMessage {
        private static final Descriptors.Descriptor TYPE = TYPES.get("Response");

        Response(DynamicMessage message) {
            super(message);
        }

        public static Response getDefaultInstance() {
            return new Response(DynamicMessage.getDefaultInstance(TYPE));
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Response(DynamicMessage.parseFrom(TYPE, data));
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        @Override
        protected Response wrap(DynamicMessage content) {
            return new Response(content);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public int getCode() {
            return (Integer) get("code");
        }

        public String getMsg() {
            return (String) get("msg");
        }

        public com.google.protobuf.ByteString getData() {
            return (com.google.protobuf.ByteString) get("data");
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder content) {
                super(content);
            }

            public Builder setCode(int value) {
                return set("code", value);
            }

            @Override
            public Response build() {
                return new Response(buildContent());
            }
        }
    }

}
