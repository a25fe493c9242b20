package com.quarolor.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.a1;
import com.google.protobuf.k1_2;

/**
 * Protobuf type {@code CommandMessage}
 */
public final class CommandMessage extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:CommandMessage)
        CommandMessageOrBuilder {
    /**
     * Holds the field number of the oneof member in cmd_, or 0 when none is set; buildPartial
     * copies it so cmd_ and this case always travel together.
     */
    private int cmdCase_ = 0;
    /**
     * Holds either a String or a ByteString, since setUserId stores a String and setUserIdBytes
     * stores the bytes unchanged.
     */
    private volatile Object userId_;
    private volatile Object cmdId_;
    private int type_;
    private volatile Object acceptedMsgId_;
    private int clientType_;
    private volatile Object crc_;
    private volatile Object encryptedUserId_;
    private long timestamp_;
    /**
     * Holds the single oneof member selected by cmdCase_; its runtime type depends on that case,
     * so read it only after checking cmdCase_.
     */
    private Object cmd_;

    // @@protoc_insertion_point(class_scope:CommandMessage)
    public static final class Builder extends
            GeneratedMessageV3.b_2<CommandMessage.Builder> implements
            // @@protoc_insertion_point(builder_implements:CommandMessage)
            CommandMessageOrBuilder {

        /**
         * Tracks which oneof member the builder holds; every oneof setter writes it last, after
         * cmd_ or the nested builder has taken the value, so the two stay in step.
         */
        private int cmdCase_ = 0;

        /**
         * Holds the chosen oneof value while no nested field builder exists for that case; once a
         * nested builder exists, buildPartial reads from it and ignores this field.
         */
        private Object cmd_;

        /**
         * Holds either a String or a ByteString, depending on which setter ran last; buildPartial
         * copies whichever form is present.
         */
        private Object userId_ = "";

        /**
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setUserId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            userId_ = value;
            onChanged();
            return this;
        }

        /**
         * @param value The bytes for userId to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setUserIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Checks the bytes before they are stored, so any rejection happens before userId_
            // changes and leaves the builder as it was.
            CommandMessage.access$1600(value);

            userId_ = value;
            onChanged();
            return this;
        }

        private Object cmdId_ = "";

        private int type_ = 0;

        /**
         * <pre>
         *消息的大类
         * </pre>
         *
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setTypeValue(int value) {
            // Stores the number as given without checking it against the Type values, so a number
            // with no matching constant reaches the built message unchanged.
            type_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *消息的大类
         * </pre>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setType(Type value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stores only the wire number of the constant, which is why setType and setTypeValue
            // leave the builder in the same state.
            type_ = value.getNumber();
            onChanged();
            return this;
        }


        private Object acceptedMsgId_ = "";

        private a1<
                MsgCommand, MsgCommand.Builder, MsgCommandOrBuilder>
                msgCommandBuilder_;


        private a1<
                RespCommand, RespCommand.Builder, RespCommandOrBuilder>
                respCommandBuilder_;

        /**
         * <pre>
         *消息command
         * </pre>
         *
         * <code>.RespCommand respCommand = 6;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setRespCommand(RespCommand value) {
            // The value goes to cmd_ only while no nested builder exists; otherwise it goes to
            // that builder, because buildPartial reads the nested builder first whenever one is
            // present.
            if (respCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                // Null is not checked on this path, so a null value reaches the nested builder's i
                // method rather than the NullPointerException above.
                respCommandBuilder_.i(value);
            }
            // Sets the case even if a different member was set before; the earlier member is not
            // cleared, but buildPartial copies only the member whose case matches, so the old
            // value is dropped.
            cmdCase_ = 6;
            return this;
        }


        private a1<
                PshCommand, PshCommand.Builder, PshCommandOrBuilder>
                pshCommandBuilder_;

        /**
         * <pre>
         *消息command
         * </pre>
         *
         * <code>.PshCommand pshCommand = 7;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setPshCommand(PshCommand value) {
            if (pshCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                pshCommandBuilder_.i(value);
            }
            cmdCase_ = 7;
            return this;
        }


        private a1<
                AckCommand, AckCommand.Builder, AckCommandOrBuilder>
                ackCommandBuilder_;

        /**
         * <pre>
         *消息command
         * </pre>
         *
         * <code>.AckCommand ackCommand = 8;</code>
         *
         * @param builderForValue The builder to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setAckCommand(
                AckCommand.Builder builderForValue) {
            // Calls build() on the passed builder, so a nested message that fails its own
            // initialization check throws here before cmdCase_ changes.
            if (ackCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                ackCommandBuilder_.i(builderForValue.build());
            }
            // Choosing this member replaces any earlier member of the oneof; for example, calling
            // setPushMessage and then this method leaves cmdCase_ at 8.
            cmdCase_ = 8;
            return this;
        }


        private a1<
                SyncCommand, SyncCommand.Builder, SyncCommandOrBuilder>
                syncCommandBuilder_;

        /**
         * <pre>
         *消息command
         * </pre>
         *
         * <code>.SyncCommand syncCommand = 9;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setSyncCommand(SyncCommand value) {
            if (syncCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                syncCommandBuilder_.i(value);
            }
            cmdCase_ = 9;
            return this;
        }


        private a1<
                FinCommand, FinCommand.Builder, FinCommandOrBuilder>
                finCommandBuilder_;

        /**
         * <pre>
         *消息command
         * </pre>
         *
         * <code>.FinCommand finCommand = 10;</code>
         *
         * @param builderForValue The builder to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setFinCommand(
                FinCommand.Builder builderForValue) {
            if (finCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                finCommandBuilder_.i(builderForValue.build());
            }
            cmdCase_ = 10;
            return this;
        }


        private a1<
                NotifyCommand, NotifyCommand.Builder, NotifyCommandOrBuilder>
                notifyCommandBuilder_;


        private a1<
                PushMessage, PushMessage.Builder, PushMessageOrBuilder>
                pushMessageBuilder_;

        /**
         * <code>.PushMessage pushMessage = 12;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setPushMessage(PushMessage value) {
            if (pushMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                pushMessageBuilder_.i(value);
            }
            cmdCase_ = 12;
            return this;
        }


        private a1<
                SyncFin, SyncFin.Builder, SyncFinOrBuilder>
                syncFinBuilder_;

        /**
         * <code>.SyncFin syncFin = 13;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setSyncFin(SyncFin value) {
            if (syncFinBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                syncFinBuilder_.i(value);
            }
            cmdCase_ = 13;
            return this;
        }


        private a1<
                GroupFin, GroupFin.Builder, GroupFinOrBuilder>
                groupFinBuilder_;

        /**
         * <code>.GroupFin gfin = 28;</code>
         *
         * @param builderForValue The builder to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setGroupFin(
                GroupFin.Builder builderForValue) {
            if (groupFinBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                groupFinBuilder_.i(builderForValue.build());
            }
            // The field number is 28 and not a number next to the other cases, so keep it matched
            // to the buildPartial branch for 28 when editing either place.
            cmdCase_ = 28;
            return this;
        }


        private a1<
                TransCommand, TransCommand.Builder, TransCommandOrBuilder>
                transCommandBuilder_;

        /**
         * <pre>
         *消息command
         * </pre>
         *
         * <code>.TransCommand transCommand = 15;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setTransCommand(TransCommand value) {
            if (transCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                transCommandBuilder_.i(value);
            }
            cmdCase_ = 15;
            return this;
        }


        private a1<
                MsgFin, MsgFin.Builder, MsgFinOrBuilder>
                msgFinBuilder_;


        private a1<
                ChatRoomCommand, ChatRoomCommand.Builder, ChatRoomCommandOrBuilder>
                chatRoomCommandBuilder_;

        /**
         * <pre>
         *聊天室命令
         * </pre>
         *
         * <code>.ChatRoomCommand chatRoomCommand = 21;</code>
         *
         * @param builderForValue The builder to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setChatRoomCommand(
                ChatRoomCommand.Builder builderForValue) {
            if (chatRoomCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                chatRoomCommandBuilder_.i(builderForValue.build());
            }
            cmdCase_ = 21;
            return this;
        }


        private a1<
                ReportCommand, ReportCommand.Builder, ReportCommandOrBuilder>
                reportCommandBuilder_;

        /**
         * <code>.ReportCommand reportCommand = 16;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setReportCommand(ReportCommand value) {
            if (reportCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                reportCommandBuilder_.i(value);
            }
            cmdCase_ = 16;
            return this;
        }


        private a1<
                OrderCommand, OrderCommand.Builder, OrderCommandOrBuilder>
                orderCommandBuilder_;

        /**
         * <code>.OrderCommand orderCommand = 17;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setOrderCommand(OrderCommand value) {
            if (orderCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                orderCommandBuilder_.i(value);
            }
            cmdCase_ = 17;
            return this;
        }


        private a1<
                MapCommand, MapCommand.Builder, MapCommandOrBuilder>
                mapCommandBuilder_;


        private a1<
                RoamCommand, RoamCommand.Builder, RoamCommandOrBuilder>
                roamCommandBuilder_;

        /**
         * <pre>
         *漫游命令
         * </pre>
         *
         * <code>.RoamCommand roamCommand = 24;</code>
         *
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setRoamCommand(RoamCommand value) {
            if (roamCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                roamCommandBuilder_.i(value);
            }
            cmdCase_ = 24;
            return this;
        }

        private a1<
                GroupCommand, GroupCommand.Builder, GroupCommandOrBuilder>
                groupCommandBuilder_;

        /**
         * <code>.GroupCommand gcmd = 26;</code>
         *
         * @param builderForValue The builder to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setGroupCommand(
                GroupCommand.Builder builderForValue) {
            if (groupCommandBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                groupCommandBuilder_.i(builderForValue.build());
            }
            cmdCase_ = 26;
            return this;
        }


        private a1<
                GroupSyncCommand, GroupSyncCommand.Builder, GroupSyncCommandOrBuilder>
                groupSyncCommandBuilder_;


        private a1<
                GroupRoamCommand, GroupRoamCommand.Builder, GroupRoamCommandOrBuilder>
                groupRoamCommandBuilder_;


        private int clientType_;

        private Object crc_ = "";

        private Object encryptedUserId_ = "";

        /**
         * Stays 0 until setTimestamp is called; no range check applies, so negative values are
         * kept as given.
         */
        private long timestamp_;

        /**
         * @param value The timestamp to set.
         * @return This builder for chaining.
         */
        public CommandMessage.Builder setTimestamp(long value) {

            timestamp_ = value;
            onChanged();
            return this;
        }


        /**
         * Private so that instances come only from the factory methods of the enclosing message.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        @Override
        public CommandMessage.Builder clear() {
            // Resets the state kept by the base class first, then every field of this builder to
            // its proto3 default.
            super.clear();
            userId_ = "";

            cmdId_ = "";

            type_ = 0;

            acceptedMsgId_ = "";

            clientType_ = 0;

            crc_ = "";

            encryptedUserId_ = "";

            timestamp_ = 0L;

            // Resets the case and the value together so a later buildPartial cannot copy a stale
            // member with case 0.
            cmdCase_ = 0;
            cmd_ = null;
            return this;
        }

        @Override
        public CommandMessage getDefaultInstanceForType() {
            return CommandMessage.getDefaultInstance();
        }

        @Override
        public CommandMessage build() {
            // Refuses to return a message that fails isInitialized; use buildPartial when an
            // incomplete message is acceptable.
            CommandMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public CommandMessage buildPartial() {
            // The message is made from this builder and then given each field directly, so later
            // changes to the builder do not reach the returned message.
            CommandMessage result = new CommandMessage(this);
            result.userId_ = userId_;
            result.cmdId_ = cmdId_;
            result.type_ = type_;
            result.acceptedMsgId_ = acceptedMsgId_;
            // Only the branch whose number matches cmdCase_ runs, so result.cmd_ takes exactly one
            // member, or none when the case is 0 or not listed, such as 18.
            if (cmdCase_ == 5) {
                if (msgCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    // A nested builder, if present, supersedes cmd_ for this case, so edits made
                    // through that builder are included in the built message.
                    result.cmd_ = msgCommandBuilder_.a();
                }
            }
            if (cmdCase_ == 6) {
                if (respCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = respCommandBuilder_.a();
                }
            }
            if (cmdCase_ == 7) {
                if (pshCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = pshCommandBuilder_.a();
                }
            }
            if (cmdCase_ == 8) {
                if (ackCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = ackCommandBuilder_.a();
                }
            }
            if (cmdCase_ == 9) {
                if (syncCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = syncCommandBuilder_.a();
                }
            }
            if (cmdCase_ == 10) {
                if (finCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = finCommandBuilder_.a();
                }
            }
            if (cmdCase_ == 11) {
                if (notifyCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = notifyCommandBuilder_.a();
                }
            }
            if (cmdCase_ == 12) {
                if (pushMessageBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = pushMessageBuilder_.a();
                }
            }
            if (cmdCase_ == 13) {
                if (syncFinBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = syncFinBuilder_.a();
                }
            }
            if (cmdCase_ == 14) {
                if (msgFinBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = msgFinBuilder_.a();
                }
            }
            if (cmdCase_ == 15) {
                if (transCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = transCommandBuilder_.a();
                }
            }
            if (cmdCase_ == 16) {
                if (reportCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = reportCommandBuilder_.a();
                }
            }
            if (cmdCase_ == 17) {
                if (orderCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = orderCommandBuilder_.a();
                }
            }
            if (cmdCase_ == 21) {
                if (chatRoomCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = chatRoomCommandBuilder_.a();
                }
            }
            if (cmdCase_ == 23) {
                if (mapCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = mapCommandBuilder_.a();
                }
            }
            if (cmdCase_ == 24) {
                if (roamCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = roamCommandBuilder_.a();
                }
            }

            // Cases 25, 22, 20, 19 and 18 have no branch, so a builder holding one of those
            // numbers builds a message with cmd_ left unset while cmdCase_ is still copied.
            if (cmdCase_ == 26) {
                if (groupCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = groupCommandBuilder_.a();
                }
            }

            if (cmdCase_ == 27) {
                if (groupSyncCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = groupSyncCommandBuilder_.a();
                }
            }

            if (cmdCase_ == 28) {
                if (groupFinBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = groupFinBuilder_.a();
                }
            }
            if (cmdCase_ == 29) {
                if (groupRoamCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = groupRoamCommandBuilder_.a();
                }
            }

            result.clientType_ = clientType_;
            result.crc_ = crc_;
            result.encryptedUserId_ = encryptedUserId_;
            result.timestamp_ = timestamp_;
            // Copied after cmd_ so the result's case always describes the member just copied.
            result.cmdCase_ = cmdCase_;
            // Lets the base class record that a message was built from this builder before the
            // result is returned.
            onBuilt();
            return result;
        }

        @Override
        public Message.Builder clone() {
            return clone_2();
        }

        @Override
        public CommandMessage.Builder clone_2() {
            return super.clone_2();
        }

        @Override
        public CommandMessage.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public CommandMessage.Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public CommandMessage.Builder clearOneof(
                Descriptors.g_2 oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public CommandMessage.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public CommandMessage.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public final CommandMessage.Builder setUnknownFields(
                k1_2 unknownFields) {
            // Uses the proto3 form of the setter in the base class rather than the plain one.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final CommandMessage.Builder mergeUnknownFields(
                k1_2 unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public CommandMessage.Builder mergeFrom(Message other) {
            // A message of this type goes to the type-specific merge; any other Message falls back
            // to the base class merge, which works through field descriptors.
            if (other instanceof CommandMessage) {
                return mergeFrom((CommandMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }
    }
}
