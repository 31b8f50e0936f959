package com.xiang.yun.component.beans.pb;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Part of the stand-in for the in-house ad SDK's protobuf beans (com.xiang.yun, on no registry): the base of the
 * typed beans. The SDK's generated classes are not known; each bean here is a real protobuf message whose schema is
 * given in a short text ({@link #schema}: "Name{type field;repeated Type field;...}", fields numbered in order) and
 * whose content is kept in a {@link DynamicMessage}, so it is written, parsed and printed as protobuf data.
 */
public abstract class PbMessage extends AbstractMessage {
    protected final DynamicMessage message;

    protected PbMessage(DynamicMessage message) {
        this.message = message;
    }

    /** The same bean type around other content. */
    protected abstract PbMessage wrap(DynamicMessage content);

    /** Builds the message types of one schema text; they are found by name. */
    public static Map<String, Descriptors.Descriptor> schema(String file, String text) {
        DescriptorProtos.FileDescriptorProto.Builder proto = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName(file + ".proto").setPackage(file).setSyntax("proto3");
        for (String type : text.split("}")) {
            if (type.trim().isEmpty()) {
                continue;
            }
            String[] head = type.split("\\{");
            DescriptorProtos.DescriptorProto.Builder message = proto.addMessageTypeBuilder().setName(head[0].trim());
            int number = 0;
            for (String field : head[1].split(";")) {
                String[] parts = field.trim().split("\\s+");
                if (parts.length < 2) {
                    continue;
                }
                boolean repeated = parts[0].equals("repeated");
                String kind = parts[repeated ? 1 : 0];
                DescriptorProtos.FieldDescriptorProto.Builder f = message.addFieldBuilder()
                        .setName(parts[parts.length - 1]).setNumber(++number)
                        .setLabel(repeated ? DescriptorProtos.FieldDescriptorProto.Label.LABEL_REPEATED
                                : DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL);
                DescriptorProtos.FieldDescriptorProto.Type scalar = SCALARS.get(kind);
                if (scalar != null) {
                    f.setType(scalar);
                } else {
                    f.setType(DescriptorProtos.FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName("." + file + "." + kind);
                }
            }
        }
        try {
            Descriptors.FileDescriptor descriptor =
                    Descriptors.FileDescriptor.buildFrom(proto.build(), new Descriptors.FileDescriptor[0]);
            Map<String, Descriptors.Descriptor> types = new HashMap<>();
            for (Descriptors.Descriptor type : descriptor.getMessageTypes()) {
                types.put(type.getName(), type);
            }
            return types;
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Map<String, DescriptorProtos.FieldDescriptorProto.Type> SCALARS = new HashMap<>();

    static {
        SCALARS.put("string", DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING);
        SCALARS.put("bytes", DescriptorProtos.FieldDescriptorProto.Type.TYPE_BYTES);
        SCALARS.put("int32", DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32);
        SCALARS.put("int64", DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT64);
        SCALARS.put("double", DescriptorProtos.FieldDescriptorProto.Type.TYPE_DOUBLE);
        SCALARS.put("bool", DescriptorProtos.FieldDescriptorProto.Type.TYPE_BOOL);
    }

    // ---- field access for the typed getters ----

    protected Object get(String name) {
        return message.getField(message.getDescriptorForType().findFieldByName(name));
    }

    @SuppressWarnings("unchecked")
    protected <M> List<M> list(String name, Function<DynamicMessage, M> wrap) {
        List<M> items = new ArrayList<>();
        for (Object item : (List<Object>) get(name)) {
            items.add(wrap.apply((DynamicMessage) item));
        }
        return Collections.unmodifiableList(items);
    }

    @SuppressWarnings("unchecked")
    protected ProtocolStringList strings(String name) {
        LazyStringArrayList strings = new LazyStringArrayList();
        strings.addAll((List<String>) get(name));
        return strings;
    }

    // ---- Message, handed to the content ----

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return message.getDescriptorForType();
    }

    @Override
    public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
        return message.getAllFields();
    }

    @Override
    public boolean hasField(Descriptors.FieldDescriptor field) {
        return message.hasField(field);
    }

    @Override
    public Object getField(Descriptors.FieldDescriptor field) {
        return message.getField(field);
    }

    @Override
    public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
        return message.getRepeatedFieldCount(field);
    }

    @Override
    public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
        return message.getRepeatedField(field, index);
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return message.getUnknownFields();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return wrap(DynamicMessage.getDefaultInstance(getDescriptorForType()));
    }

    @Override
    public Parser<? extends Message> getParserForType() {
        Descriptors.Descriptor type = getDescriptorForType();
        return new AbstractParser<PbMessage>() {
            @Override
            public PbMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                    throws InvalidProtocolBufferException {
                return wrap(DynamicMessage.getDefaultInstance(type).getParserForType().parsePartialFrom(input, registry));
            }
        };
    }

    /** The builder of a typed bean: its setters write the content's fields by name. */
    public abstract static class Builder<B extends Builder<B>> extends AbstractMessage.Builder<B> {
        protected final DynamicMessage.Builder content;

        protected Builder(DynamicMessage.Builder content) {
            this.content = content;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        private Descriptors.FieldDescriptor field(String name) {
            return content.getDescriptorForType().findFieldByName(name);
        }

        private static Object unwrap(Object value) {
            return value instanceof PbMessage ? ((PbMessage) value).message : value;
        }

        protected B set(String name, Object value) {
            content.setField(field(name), unwrap(value));
            return self();
        }

        protected B add(String name, Object value) {
            content.addRepeatedField(field(name), unwrap(value));
            return self();
        }

        protected B set(String name, int index, Object value) {
            content.setRepeatedField(field(name), index, unwrap(value));
            return self();
        }

        protected DynamicMessage buildContent() {
            return content.build();
        }

        @Override
        public B mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            content.mergeFrom(input, registry);
            return self();
        }

        @Override
        public B mergeFrom(Message other) {
            content.mergeFrom(other instanceof PbMessage ? ((PbMessage) other).message : other);
            return self();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return content.getDescriptorForType();
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return content.getAllFields();
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return content.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return content.getField(field);
        }

        @Override
        public B setField(Descriptors.FieldDescriptor field, Object value) {
            content.setField(field, unwrap(value));
            return self();
        }

        @Override
        public B clearField(Descriptors.FieldDescriptor field) {
            content.clearField(field);
            return self();
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return content.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return content.getRepeatedField(field, index);
        }

        @Override
        public B setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            content.setRepeatedField(field, index, unwrap(value));
            return self();
        }

        @Override
        public B addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            content.addRepeatedField(field, unwrap(value));
            return self();
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return content.getUnknownFields();
        }

        @Override
        public B setUnknownFields(UnknownFieldSet fields) {
            content.setUnknownFields(fields);
            return self();
        }

        @Override
        public Message.Builder newBuilderForField(Descriptors.FieldDescriptor field) {
            return content.newBuilderForField(field);
        }

        @Override
        public boolean isInitialized() {
            return content.isInitialized();
        }

        @Override
        public Message getDefaultInstanceForType() {
            return content.getDefaultInstanceForType();
        }

        @Override
        public Message buildPartial() {
            return build();
        }
    }
}
