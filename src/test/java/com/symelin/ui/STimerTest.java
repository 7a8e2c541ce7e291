/*
 * Drives one STimer with a 50 ms interval through start, stop, restart and a quick stop-start,
 * counting calls on two listeners, one of which throws. TestSupport.within polls the counts so
 * that timing jitter does not fail the test.
 */
package com.symelin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class STimerTest {
  @Test
  public void firesEveryIntervalStopsAndStartsAgain() throws Exception {
    STimer timer = new STimer();
    timer.setTimerInterval(50);
    AtomicInteger first = new AtomicInteger();
    AtomicInteger second = new AtomicInteger();
    timer.addActionListener(e -> {
      first.incrementAndGet();
      throw new RuntimeException("a failing listener");
    });
    timer.addActionListener(e -> second.incrementAndGet());

    timer.startTimer();
    Thread.sleep(30);
    // 30 ms is under the 50 ms interval, so no call is expected this soon after startTimer.
    assertEquals(0, second.get());
    assertTrue(TestSupport.within(2000, () -> second.get() >= 3));
    assertTrue(first.get() >= 3);

    timer.stopTimer();
    // The first 200 ms lets any call already in flight land before the count is taken; the next
    // 200 ms, four intervals, must add none.
    Thread.sleep(200);
    int stopped = second.get();
    Thread.sleep(200);
    assertEquals(stopped, second.get());

    timer.startTimer();
    assertTrue(TestSupport.within(2000, () -> second.get() >= stopped + 3));

    // stopped and started within one sleep, the same thread carries on alone
    timer.stopTimer();
    timer.startTimer();
    int restarted = second.get();
    Thread.sleep(500);
    // 500 ms at 50 ms gives about 10 calls, so 11 allows one extra, while two running loops would
    // give about 20.
    assertTrue(second.get() - restarted <= 11);
    timer.stopTimer();
  }
}
