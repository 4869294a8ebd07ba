/*
 * Turns every delayed message, whatever its code, into another scheduleTest call on the tester it
 * was built for.
 */
package cn.valnetia.gamemaster.tools;

import android.os.Message;

import com.dalvolin.common.WeakHandler;

class TestHandler extends WeakHandler<TcpConnectTester> {
    public TestHandler(TcpConnectTester ref) {
        super(ref);
    }

    protected void handleTest(TcpConnectTester ref, Message msg) {
        ref.scheduleTest();
    }

    @Override
    protected void onMessage(TcpConnectTester ref, Message msg) {
        handleTest(ref, msg);
    }
}
