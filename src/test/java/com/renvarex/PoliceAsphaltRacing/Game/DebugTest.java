/*
 * Checks Debug's logging through a mocked application logger. Each log line must start with the
 * calling class, method and line number, a null message must be written as a fixed text, and
 * stopWatch must log the milliseconds since startWatch.
 */
package com.renvarex.PoliceAsphaltRacing.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.renvarex.PoliceAsphaltRacing.Headless;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class DebugTest {

    @Test
    public void logPrefixesTheCallerAndStopWatchLogsTheTimeSinceStartWatch() throws InterruptedException {
        Headless.install();
        ApplicationLogger logger = mock(ApplicationLogger.class);
        Gdx.app.setApplicationLogger(logger);

        // The line number is read on the very same line as the first log call, so the expected
        // prefix matches; moving the call onto its own line would break the test.
        int line = new Throwable().getStackTrace()[0].getLineNumber(); Debug.log("hello");
        Debug.log(null);
        Debug.startWatch();
        Thread.sleep(30);
        Debug.stopWatch("race");

        ArgumentCaptor<String> messages = ArgumentCaptor.forClass(String.class);
        verify(logger, times(3)).log(eq(Debug.TAG), messages.capture());
        List<String> logged = messages.getAllValues();
        String caller = "DebugTest.logPrefixesTheCallerAndStopWatchLogsTheTimeSinceStartWatch():";
        assertEquals(caller + line + ":hello", logged.get(0));
        assertEquals(caller + (line + 1) + ":Object is null", logged.get(1));
        // stopWatch names itself as the caller, followed by the label and the elapsed time. The 30
        // ms of sleep must show up as at least 30 and well under a second.
        Matcher watch = Pattern.compile("Debug\\.stopWatch\\(\\):\\d+:race: (\\d+)").matcher(logged.get(2));
        assertTrue(logged.get(2), watch.matches());
        long elapsed = Long.parseLong(watch.group(1));
        assertTrue(elapsed >= 30 && elapsed < 1000);
    }
}
