package com.symelin.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.Serializable;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * STelnetScript is a Bean to interact with Host Applications via a 
 * Telnet Connection.
 * 
 * Basic use...
 * <OL><LI>Set the Host, Port, User, Password and Script properties.</OL>
 * 
 * The default script waits for the MPE/iX prompt, logs on as manager.sys
 * and waits for the ':' prompt.
 * 
 */
public class STelnetScript implements Serializable, ActionListener {
	/** Name or IP Address of the host to connect to. **/
	public String			host = "127.0.0.1";

	/** Telnet Port.  Default is 23. **/
	public int				port = 23;

	/** Telnet User Name String.  Also substitution value. **/
	public String			user;

	/** Telnet User Password String.  Also substitution value.  
	 * Do not use, in general, for generic program settings:
	 * 
	 * System properties are exposed, set with the Java Startup 
	 * command line.  See getProperty().**/
	public String			password;

	/** Script of text to write and read.  Use '>' and '<' in column 1
	 * to switch between writing and reading text (respectively).  Use
	 * !MESSAGE for information MsgBox's, ?PROMPT for input options.  
	 * @ will sleep for 500 ms per character of the line.
	 * 
	 * Use {$USER$} and {$PASSWORD$} for substitutions.  System properties
	 * are also available via {$SP:xxx$}.  User prompted inputs are 
	 * available as well.  Use {$XXX$}.
	 */
	public String			script = "<MPE/iX:\n>hello manager.sys\n<:";

	/** Carriage Return character string 1.  Assigned to Carriage Return 
	 * characters in the script. **/
	public char			cr1 = '\n';

	/** Carriage Return character string 2.  Assigned to Carriage Return 
	 * characters in the script. **/
	public char			cr2;

	/** Last message, e.g. "Done", "Found", "Premature End" or the text of an exception. **/
	public String			errorMessage;
	
	// NON- Public-Bean PROPERTIES //

	/** Title for UI message boxes. **/
	public String			title = "Telnet Script";

	/** Additional verbose debugging of script, set true if there are problems. **/
	public boolean			debugScript = false;
	/** Additional verbose debugging of outgoing text, set true if there are problems. **/
	public boolean			debugOutput = false;
	/** Additional verbose debugging of incoming text, set true if there are problems. **/
	public boolean			debugInput = false;
	
	// SCRIPT STATE //

	public int				scriptPosition;
	/**
	 * Set when the script text is used up or the connection ends early; this stops the loop in
	 * connect.
	 */
	public boolean			scriptEnded = false;
	// ----------------------------
	// 	EVENT DEFINITIONS
	// ----------------------------

	/**
	 * Listener List.  Can contain one or more listeners, see fireListeners().
	 * @see #fireListeners
	 */
	public Vector listeners = new Vector();

	public STelnetScript() {
	}

	/**
	 * Accessor for host property...
	 * 
	 * @return	Hostname / IP Address
	 */
	public String getHost()  {
		return host;
	}

	/**
	 * Accessor for host property...
	 * 
	 * @param host	Hostname / IP Address 
	 */
	public void setHost(String host)  {
		this.host = host;
	}

	/**
	 * Accessor for port property...
	 *
	 * Telnet Port
	 * 
	 * @return	int port
	 */
	public int getPort()  {
		return port;
	}

	/**
	 * Accessor for port property...
	 * 
	 * Telnet Port
	 * 
	 * @param port int port
	 */
	public void setPort(int port)  {
		this.port = port;
	}

	/**
	 * Accessor for user property...
	 *
	 * Telnet User Name String for script writing (>).
	 * 
	 * @return	String user
	 */
	public String getUser()  {
		return user;
	}

	/**
	 * Accessor for user property...
	 *
	 * Telnet User Name String for script writing (>).
	 * 
	 * @param user String user
	 */
	public void setUser(String user)  {
		this.user = user;
	}

	/**
	 * Accessor for password property...
	 *
	 * Telnet User Password String for script writing (>).
	 * 
	 * @return	String password
	 */
	public String getPassword()  {
		return password;
	}

	/**
	 * Accessor for password property...
	 *
	 * Telnet User Password String for script writing (>).
	 * 
	 * @param password String password
	 */
	public void setPassword(String password)  {
		this.password = password;
	}

	/**
	 * Accessor for script property...
	 *
	 * Script of text to write and read.  Use '>' and '<' in column 1
		 * to switch between writing and reading text (respectively).  Use
		 * !MESSAGE for information MsgBox's, ?PROMPT for inputs.
	 * 
	 * @return	String script
	 */
	public String getScript()  {
		return script;
	}

	/**
	 * Accessor for script property...
	 *
	 * Script of text to write and read.  Use '>' and '<' in column 1
		 * to switch between writing and reading text (respectively).  Use
		 * !MESSAGE for information MsgBox's, ?PROMPT for inputs.
	 * 
	 * @param script String script
	 */
	public void setScript(String script)  {
		this.script = script;
	}

	/**
	 * Accessor for cr1 property...
	 *
	 * Carriage Return in script is replaced with cr1 first, then cr2.
	 * 
	 * @return	char cr1
	 */
	public char getCR1()  {
		return cr1;
	}

	/**
	 * Accessor for cr1 property...
	 *
	 * Carriage Return in script is replaced with cr1 first, then cr2.
	 * 
	 * @param cr1 char cr1
	 */
	public void setCR1(char cr1)  {
		this.cr1 = cr1;
	}

	/**
	 * Accessor for cr2 property...
	 *
	 * Carriage Return in script is replaced with cr1 first, then cr2.
	 * 
	 * @return	char cr2
	 */
	public char getCR2()  {
		return cr2;
	}

	/**
	 * Accessor for cr2 property...
	 *
	 * Carriage Return in script is replaced with cr1 first, then cr2.
	 * 
	 * @param cr2 char cr2
	 */
	public void setCR2(char cr2)  {
		this.cr2 = cr2;
	}

	/**
	 * Accessor for error message property...
	 *
	 * The content and availability of this string depends on when it is
	 * used in a program.  The last message is cleared after its viewed.
	 * 
	 * @return	Error Message String
	 */
	public String getErrorMessage()  {
		// Reading the message clears it, so a second call returns null until a new message is set.
		String em = errorMessage;
		errorMessage = null;
		return em;
	}

	/**
	 * Accessor for title property...
	 *
	 * Title String for User Messages.  Not a Bean Property.
	 * 
	 * @return	Title String
	 */
	public String getTitle()  {
		return title;
	}

	/**
	 * Accessor for title property...
	 *
	 * Title String for User Messages.  Not a Bean Property.
	 * 
	 * @param title String
	 */
	public void setTitle(String title)  {
		this.title = title;
	}

	/**
	 * Accessor for debugOutput property...
	 *
	 * Enable Output debug messages.  Set true to debug writing messages.
	 * Not a Bean Property.
	 * 
	 * @return	Whether Output/Writing Debug on or off
	 */
	public boolean isDebugOutput()  {
		return debugOutput;
	}

	/**
	 * Accessor for debugOutput property...
	 *
	 * Enable Output debug messages.  Set true to debug writing messages.
	 * Not a Bean Property.
	 * 
	 * @param debugOutput boolean
	 */
	public void setDebugOutput(boolean debugOutput)  {
		this.debugOutput = debugOutput;
	}

	/**
	 * Accessor for debugInput property...
	 *
	 * Enable Input debug messages.  Set true to debug incoming text.
	 * Not a Bean Property.
	 * 
	 * @return	Whether input debug messages are on or off
	 */
	public boolean isDebugInput()  {
		return debugInput;
	}

	/**
	 * Accessor for debugInput property...
	 *
	 * Enable Input debug messages.  Set true to debug incoming text.
	 * Not a Bean Property.
	 * 
	 * @param debugInput boolean
	 */
	public void setDebugInput(boolean debugInput)  {
		this.debugInput = debugInput;
	}

	/**
	 * Accessor for debugScript property...
	 *
	 * Enable script debug messages.
	 * Not a Bean Property.
	 * 
	 * @return	Whether script debug messages are on or off
	 */
	public boolean isDebugScript()  {
		return debugScript;
	}

	/**
	 * Accessor for DebugScript property...
	 *
	 * Enable script debug messages.
	 * Not a Bean Property.
	 * 
	 * @param debugScript boolean
	 */
	public void setDebugScript(boolean debugScript)  {
		this.debugScript = debugScript;
	}

	/**
	 * Action Performed Event Handler.
	 * 
	 * @param e	Action Event
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {
		// Any action event runs the whole script on the calling thread, and the call blocks until
		// the script finishes.
		connect();
	}

	/**
	 * Initialize...
	 */
	private void reset() {
		// Rewinds the script so connect can run it again from the start.
		scriptPosition = 0;
		scriptEnded = false;
	}
	
	/**
	 * Read the next line...
	 */
	private String readScriptLine() {
		// Returns the text up to the next cr1 and moves past it, skipping cr2 as well when it
		// directly follows. With cr1 '\r' and cr2 '\n', "a\r\nb" yields "a" and then "b". Reaching
		// the end without a cr1 sets scriptEnded, so the last line is still returned and the loop
		// stops after it.
		char ch;
		int len = script.length();
		StringBuffer sb = new StringBuffer();

		while (scriptPosition < len) {
			ch = script.charAt(scriptPosition);
			if (ch == cr1) {
				// Skip cr1, and cr2 if it directly follows
				if  (++scriptPosition < len && script.charAt(scriptPosition) == cr2) scriptPosition++;
				return sb.toString();
			}

			sb.append(ch);
			scriptPosition++;
		}
		scriptEnded = true;
		
		return sb.toString();
	}
	
	/**
	 * Connect and process
	 * 
	 */
	public void connect() {
		// Nothing to do at design time...
		if (Beans.isDesignTime()) return;

		// Opens the socket and runs the script line by line, and closes it at the end. Exceptions
		// are only recorded in errorMessage; listeners are not notified in that case.
		try (Socket s = new Socket(host, port)) {
			FilterInputStream is = new DataInputStream(s.getInputStream());
			DataOutputStream out = new DataOutputStream(s.getOutputStream()); 
			Hashtable variables = new Hashtable();

			boolean waiting = false;
			reset();
			while (!scriptEnded) {
				String text = readScriptLine();

				// Display script... !IMPORTANT! Password will be displayed too...
				if (debugScript) System.out.println("SCRIPT (PRE-):'"+text+"'");
		
				// Swap directions...
				waiting = !waiting;
				
				// Substitute {$USER$}, {$PASSWORD$}, {$SP:xxx$} and prompted inputs
				int lastPos = -1;
				// Replaces each {$KEY$}. USER and PASSWORD use the matching properties, SP:name
				// uses a system property, and any other key uses a value entered at a ?PROMPT
				// line. Unknown keys stay in the text, and scanning continues after them.
				while (text.indexOf("{$", lastPos+1) >= 0) {
					int 	before 	= text.indexOf("{$", lastPos+1);
					int 	after 	= text.indexOf("$}", before+2);
					
					if (before >= 0 && after >= 0 && after > before) {
						String	key		= text.substring(before+2, after);
						String	value	= null;
					
						if (key.equals("USER")) {
							value = getUser();
						} else if (key.equals("PASSWORD")) {
							value = getPassword();
						} else if (key.startsWith("SP:")) {
							try {
								value = System.getProperty(key.substring("SP:".length()));
							} catch (Exception e) {
								// Ignore, exposed by startup java arguments.
							}
						} 
						// A built-in value that is missing or empty falls back to a prompted input
						// stored under the same key.
						if (value == null || value.length() == 0) {
							value = (String)variables.get(key);
						}
						if (value != null) {
							String 	before0 	= "";
							String	after0		= "";
							if (before > 0) before0 = text.substring(0,before); 
							if (after < text.length()-2) after0 = text.substring(after+2);
							
							text = before0 + value + after0;
							
							// Scanning resumes just after the start of the inserted value, so
							// markers inside the value are expanded too.
							lastPos = before0.length();
						} else {
							// ignore...
							lastPos = after;
						}
					} else {
						break;
					}
				}

				// Display script post subst... !IMPORTANT! User will display too...
				if (debugScript) System.out.println("SCRIPT (POST):'"+text+"'");
		
				// A '<' or '>' in column 1 sets the direction explicitly. Lines with no marker
				// keep the direction toggled above, so reading and writing alternate.
				if (text.startsWith("<")) {
					waiting = true;
					text = text.substring(1);
				} else if (text.startsWith(">")) {
					waiting = false;
					text = text.substring(1);
				} else if (text.startsWith("@")) {
					try {	
						// Sleeps 500 ms for each character, including the '@' itself. For example,
						// "@@@" waits 1500 ms.
						Thread.sleep(text.length() * 500);
					} catch (Exception e) {}
					continue;
				} else if (text.startsWith("!")) {
					javax.swing.JOptionPane.showMessageDialog(null, text.substring(1), title, javax.swing.JOptionPane.INFORMATION_MESSAGE);
					continue;
				} else if (text.startsWith("?")) {
					String input = javax.swing.JOptionPane.showInputDialog(null, "Please enter "+text.substring(1), title, javax.swing.JOptionPane.QUESTION_MESSAGE);
					// The answer is stored under the prompt text, so a "?NAME" line is later used
					// as {$NAME$}; a cancelled dialog answers empty.
					variables.put(text.substring(1), input == null ? "" : input);
					continue;
				}

				if (waiting) {
					int	maxBSize = 0;
					boolean found = false;
					int bPos= 0;
					errorMessage = "Waiting on '"+text+"'";
					// The ring buffer is exactly as long as the expected text, so a match means
					// the last characters read equal that text.
					maxBSize = text.length();
					// Ring buffer holding the last maxBSize characters read
					char[] buf	= new char[maxBSize];
					// The last line of the script is waited on too, though scriptEnded is already set
					// by then; an empty line has nothing to wait for.
					while (!found && maxBSize > 0) {
						int res = is.read();
						
						// End of stream ends the whole script and notifies listeners with
						// "Premature End" alone.
						if (res == -1) {
							errorMessage = "Premature End";
							scriptEnded=true;
							fireListeners();
							return;
						}
						// Each byte becomes one char from its low 8 bits; no charset decoding is
						// done.
						char ch = (char)(res & 0xFF);
						
						if (debugInput) {
							System.out.print(ch);
							System.out.flush();
						}

						buf[bPos++] = ch;
						// bPos wraps around, so once the buffer is full it always points at the
						// oldest character.
						if (bPos >= buf.length) bPos = 0;

						found = true;
						int loopChk = 0;
						// Compares the expected text against the buffer starting from its oldest
						// character. For example, expecting "ab" after reading "xab" matches on
						// the final 'b'.
						while (loopChk < maxBSize) {
							if (text.charAt(loopChk) !=
								buf[((loopChk+bPos)%maxBSize)]) {
								found = false;
								break;
							}
							loopChk++;
						}
						if (found) {
							errorMessage = "Found";
						}
					}
				} else {
					errorMessage = "Writing '"+text+"'";

					// If both line-end characters are zero, cr1 is set to '\n' and keeps that
					// value for later runs.
					if (cr1 == 0 && cr2 == 0) cr1 = '\n';
					if (cr1 != 0) text = text + cr1;
					if (cr2 != 0) text = text + cr2;

					// writeBytes sends only the low byte of each char.
					out.writeBytes(text); 

					if (debugOutput) System.out.println("OUTPUT: "+text);
				}
			}	
			// Listeners receive "Done" as the event command.
			errorMessage = "Done";
			fireListeners();
		} catch (Exception e) {
			errorMessage = e.toString();
		}
	}

	/**
	 * addActionListener and removeActionListener..
	 * Used for event handling similar to the Beans 1.0 from Sun/JavaSoft.
	 * @see #removeActionListener
	 */
	public void addActionListener(ActionListener listener) {
		listeners.addElement(listener);
	}

	/**
	 * addActionListener and removeActionListener..
	 * Used for event handling similar to the Beans 1.0 from Sun/JavaSoft.
	 * @see #addActionListener
	 */
	public void removeActionListener(ActionListener listener) {
		listeners.removeElement(listener);
	}

	/**
	 * Pass the event to all Action listeners, if any are on the list...  Note.
	 * errorMessage used as the event label...
	 * This method and listener list are used for event handling similar to
	 * the Beans 1.0 from Sun/JavaSoft.
	 * @see #addActionListener
	 * @see #removeActionListener
	 */
	private void fireListeners(){
		if (listeners != null) {
			/**
			 * A event recipient.
			 */
			ActionListener a;
			// The current errorMessage becomes the event's action command.
			ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, errorMessage);
			for(int i=0; i < listeners.size(); i++){
				a = (ActionListener)listeners.elementAt(i);
				if (a != null) a.actionPerformed(e);
			}
		}
	}
}
