package cn.valnetia.gamemaster;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The duration text of the accel details and achievement rows. */
public class SystemPropsTest {

    @Test
    public void formatsDurationLeavingOutZeroParts() {
        assertEquals("1小时2分5秒", SystemProps.queryProperty(3725, "小时"));
        assertEquals("2时", SystemProps.queryProperty(7200, "时"));
        assertEquals("0秒", SystemProps.queryProperty(0, "时"));
    }
}
