package com.xiang.yun.component.beans.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the in-house ad SDK's protobuf beans of an auto strategy (com.xiang.yun, on no registry): a
 * position type's tables of bid-price ranges, each with the eCPM gaps and their probabilities. A strategy file
 * is read as protobuf wire data; the SDK's schema is not known, so the fields are read by number in the order
 * of the getters below (1, 2, ...), and unknown fields are skipped.
 */
public final class AdAutoStrategyProto {
    private AdAutoStrategyProto() {
    }

    /** A position type's strategy. */
    public static final class AdAutoStrategy {
        private String autoStrategyId = "";
        private int adPositionType;
        private final List<AdAutoStrategyTable> tables = new ArrayList<>();

        public static AdAutoStrategy parseFrom(InputStream input) throws IOException {
            return read(CodedInputStream.newInstance(input));
        }

        private static AdAutoStrategy read(CodedInputStream in) throws IOException {
            AdAutoStrategy strategy = new AdAutoStrategy();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        strategy.autoStrategyId = in.readString();
                        break;
                    case 2:
                        strategy.adPositionType = in.readInt32();
                        break;
                    case 3:
                        int limit = in.pushLimit(in.readRawVarint32());
                        strategy.tables.add(AdAutoStrategyTable.read(in));
                        in.popLimit(limit);
                        break;
                    default:
                        in.skipField(tag);
                }
            }
            return strategy;
        }

        public String getAutoStrategyId() {
            return autoStrategyId;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public List<AdAutoStrategyTable> getAdAutoStrategyTablesList() {
            return Collections.unmodifiableList(tables);
        }
    }

    /** A bid-price range of a strategy and the networks it is for. */
    public static final class AdAutoStrategyTable {
        private int abscissa;
        private double bidPriceHigh;
        private double bidPriceLow;
        private final List<AdAutoStrategyDetail> details = new ArrayList<>();
        private final List<String> adPlatforms = new ArrayList<>();

        static AdAutoStrategyTable read(CodedInputStream in) throws IOException {
            AdAutoStrategyTable table = new AdAutoStrategyTable();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        table.abscissa = in.readInt32();
                        break;
                    case 2:
                        table.bidPriceHigh = in.readDouble();
                        break;
                    case 3:
                        table.bidPriceLow = in.readDouble();
                        break;
                    case 4:
                        int limit = in.pushLimit(in.readRawVarint32());
                        table.details.add(AdAutoStrategyDetail.read(in));
                        in.popLimit(limit);
                        break;
                    case 5:
                        table.adPlatforms.add(in.readString());
                        break;
                    default:
                        in.skipField(tag);
                }
            }
            return table;
        }

        public int getAbscissa() {
            return abscissa;
        }

        public double getBidPriceHigh() {
            return bidPriceHigh;
        }

        public double getBidPriceLow() {
            return bidPriceLow;
        }

        public List<AdAutoStrategyDetail> getAutoStrategyDetailsList() {
            return Collections.unmodifiableList(details);
        }

        public List<String> getAdPlatformsList() {
            return Collections.unmodifiableList(adPlatforms);
        }
    }

    /** An eCPM gap of a range and its probability. */
    public static final class AdAutoStrategyDetail {
        private double ecpmGapHigh;
        private double ecpmGapLow;
        private int ordinate;
        private double probability;

        static AdAutoStrategyDetail read(CodedInputStream in) throws IOException {
            AdAutoStrategyDetail detail = new AdAutoStrategyDetail();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        detail.ecpmGapHigh = in.readDouble();
                        break;
                    case 2:
                        detail.ecpmGapLow = in.readDouble();
                        break;
                    case 3:
                        detail.ordinate = in.readInt32();
                        break;
                    case 4:
                        detail.probability = in.readDouble();
                        break;
                    default:
                        in.skipField(tag);
                }
            }
            return detail;
        }

        public double getEcpmGapHigh() {
            return ecpmGapHigh;
        }

        public double getEcpmGapLow() {
            return ecpmGapLow;
        }

        public int getOrdinate() {
            return ordinate;
        }

        public double getProbability() {
            return probability;
        }
    }
}
