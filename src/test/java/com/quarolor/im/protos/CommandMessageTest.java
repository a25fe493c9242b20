package com.quarolor.im.protos;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Merging a message command into a command whose message is being built in place. */
public class CommandMessageTest {

    @Test
    public void mergeKeepsTheFieldsAlreadyBuilt() {
        CommandMessage.Builder command = CommandMessage.newBuilder();
        command.getMsgCommandBuilder().setFrom("alice");

        command.mergeMsgCommand(MsgCommand.newBuilder().setTo("bob").build());

        MsgCommand msg = command.build().getMsgCommand();
        assertEquals("alice", msg.getFrom());
        assertEquals("bob", msg.getTo());
    }
}
