/*
 * Turns login reports into ImMessages and posts each one to the MsgListeners on the UI thread;
 * every other report type is ignored. Unlike the batching handlers, each login report is delivered
 * in its own one-element list.
 */
package cn.syvefen.imlib.handler;

import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.report.LoginReportMsg;
import cn.syvefen.imlib.msg.report.ReportCmdMsg;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.RunnableWrapper;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.LoginReportCommand;
import com.quarolor.im.protos.ReportCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportHandler extends HandlerAdapter {
    /**
     * The listener list is read when the UI task runs, not when it is posted.
     */
    private void notifyCmdUi(final List<ImMessage> ims) {
        AsyncUtils.runOnUiThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                List<MsgListener> listeners = ImManager.getInstance().getMsgListeners();
                for (MsgListener l : listeners) {
                    l.onCmdMsgReceive(ims);
                }
            }
        }));
    }

    @Override
    public void handleMessages(List<CommandMessage> packets) {
        for (CommandMessage packet : packets) {
            ReportCommand reportCommand = packet.getReportCommand();
            // A null report command ends the whole batch, not just this packet.
            if (reportCommand == null) return;

            switch (reportCommand.getType()) {
                case LOGIN_REPORT:
                    // Each field is copied across one to one; the viceId list is copied into a new
                    // ArrayList.
                    LoginReportCommand loginReportCommand = reportCommand.getLoginReportCommand();
                    LogUtil.log("收到消息 REPORT, LOGIN_REPORT"
                            + ", loginType=" + loginReportCommand.getLoginTypeValue());
                    LoginReportMsg loginMsg = new LoginReportMsg();
                    loginMsg.setFrom(loginReportCommand.getFrom());
                    loginMsg.setTo(loginReportCommand.getTo());
                    loginMsg.setClientType(loginReportCommand.getClientType());
                    loginMsg.setTimestamp(loginReportCommand.getTimestamp());
                    loginMsg.setLoginType(loginReportCommand.getLoginType());
                    loginMsg.setLoginTypeV(loginReportCommand.getLoginTypeValue());
                    loginMsg.setViceId(new ArrayList<>(loginReportCommand.getViceIdList()));

                    // The login report is wrapped twice: LoginReportMsg inside ReportCmdMsg, which
                    // is then attached to a report ImMessage.
                    ReportCmdMsg loginCmdMsg = new ReportCmdMsg(0);
                    loginCmdMsg.setMsgContent(loginMsg);
                    ImMessage loginIm = ImMessage.createReportMsg();
                    loginIm.setReportMsg(loginCmdMsg);
                    // Posted inside the loop, so n login reports give n separate UI callbacks.
                    notifyCmdUi(Collections.singletonList(loginIm));
                    break;
                // Other report types produce nothing.
                default:
                    break;
            }
        }
    }
}
