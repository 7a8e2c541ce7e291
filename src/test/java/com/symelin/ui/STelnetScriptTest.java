/*
 * Runs STelnetScript against a host on a loopback socket that takes one connection. It checks what
 * the script sends, which event it fires, and whether that event came before the host's prompt. It
 * also checks how user, prompted and system-property values are substituted, and that a host
 * closing early ends the script with an error.
 */
package com.symelin.ui;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class STelnetScriptTest {
  private final ServerSocket server;
  private final List<String> received = new ArrayList<String>();
  private final List<String> events = new ArrayList<String>();
  private final STelnetScript script = new STelnetScript();
  /**
   * The host thread sets this flag while the listener reads it from the script's side.
   */
  private volatile boolean promptSent = false;

  public STelnetScriptTest() throws Exception {
    // Port 0 takes a free port, and the script is pointed at it; JUnit builds a new instance, and
    // so a new server, for each test. The accept timeout keeps a host thread from waiting forever.
    server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    server.setSoTimeout(10000);
    script.setHost("localhost");
    script.setPort(server.getLocalPort());
    // An event that comes while the flag is still unset is marked as fired before the prompt.
    script.addActionListener(e -> events.add(e.getActionCommand() + (promptSent ? "" : " before the prompt")));
  }

  @After
  public void close() throws Exception {
    server.close();
  }

  /**
   * A host that greets, reads one line, gives its prompt and notes when the script has closed the
   * connection; or closes after its greeting.
   */
  private Thread host(String greeting, String prompt) {
    Thread thread = new Thread(() -> {
      try (Socket s = server.accept()) {
        s.setSoTimeout(10000);
        OutputStream out = s.getOutputStream();
        out.write(greeting.getBytes("ISO-8859-1"));
        // With no prompt, the try closes the socket right after the greeting.
        if (prompt == null) return;
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
        received.add(in.readLine());
        Thread.sleep(200);
        // The flag is set before the prompt is written, so any event recorded without the mark
        // came after the host began to send it.
        promptSent = true;
        out.write(prompt.getBytes("ISO-8859-1"));
        while (in.read() >= 0);
        received.add("closed");
      } catch (Exception e) {
        // A failure is recorded with the lines, so it shows up in the assertion.
        received.add(e.toString());
      }
    });
    thread.start();
    return thread;
  }

  @Test
  public void logsOnWithTheDefaultScript() throws Exception {
    Thread host = host("Welcome\r\nMPE/iX:", ":");
    script.connect();
    host.join(10000);
    // The default script sends "hello manager.sys" and closes after the ":" prompt, reporting
    // Done.
    assertEquals("[hello manager.sys, closed]", received.toString());
    assertEquals("[Done]", events.toString());
    assertEquals("Done", script.getErrorMessage());
  }

  @Test
  public void substitutesTheUserAndAPromptedInput() throws Exception {
    // the empty line after the write is an empty wait, which waits for nothing
    script.setScript("<login:\n?NAME\n>{$USER$} {$NAME$} {$SP:telnet.test$}\n\n<$\n");
    script.setUser("alice");
    System.setProperty("telnet.test", "on");
    Thread host = host("login:", "$");
    TestSupport.answer(script::connect, "bob", "OK");
    host.join(10000);
    // USER comes from setUser, NAME from the dialog answered with "bob", and SP:telnet.test from
    // the system property set above.
    assertEquals("[alice bob on, closed]", received.toString());
    assertEquals("[Done]", events.toString());
  }

  @Test
  public void aCancelledPromptAnswersEmpty() throws Exception {
    script.setScript("<login:\n?NAME\n>[{$NAME$}]\n<$");
    Thread host = host("login:", "$");
    TestSupport.answer(script::connect, null, "Cancel");
    host.join(10000);
    // Cancelling leaves NAME empty, so only the brackets are sent.
    assertEquals("[[], closed]", received.toString());
    assertEquals("[Done]", events.toString());
  }

  @Test
  public void aHostThatClosesEarlyIsAPrematureEnd() throws Exception {
    script.setScript("<login:\n>bob");
    Thread host = host("bye", null);
    script.connect();
    host.join(10000);
    // The wait for "login:" meets a connection closed after "bye", so the Premature End event
    // fires before any prompt.
    assertEquals("[Premature End before the prompt]", events.toString());
    assertEquals("Premature End", script.getErrorMessage());
  }
}
