/*
 * Runs main_2.main as a user would and copies everything printed into a buffer while still showing
 * it on the console. It then waits until fifteen "SE HA IDO" lines have appeared, or until output
 * has stopped for 90 s. After that it asserts exact counts and contents of the log lines, and
 * reads the texts of the host's window. The count and texts helpers do the matching and the
 * component walk.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * A whole party, started as a user starts it, read from what it prints and from the host's
 * window. The agents wait random times, so this takes a few minutes.
 */
public class main_2Test
{
	/**
	 * Counts non-overlapping regex matches. For example, "a" in "aaa" gives 3.
	 */
	private static int count(String text, String regex)
	{
		Matcher m = Pattern.compile(regex).matcher(text);
		int n = 0;
		while (m.find()) n++;
		return n;
	}

	private static void texts(Component c, List<String> into)
	{
		if (c instanceof JLabel) into.add(((JLabel) c).getText());
		if (c instanceof AbstractButton) into.add(((AbstractButton) c).getText());
		// JLabel and AbstractButton are Containers too, so their children are also visited. The
		// walk is depth-first, in component order.
		if (c instanceof Container) for (Component child : ((Container) c).getComponents()) texts(child, into);
	}

	@Test(timeout = 10 * 60 * 1000)
	public void aWholePartyRunsToItsEnd() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Each write goes to the buffer and also to the original console, so the run stays visible
		// while the test reads it.
		System.setOut(new PrintStream(out, true) {
			public void write(byte[] b, int off, int len) { super.write(b, off, len); console.write(b, off, len); }
		});

		main_2.main(new String[0]);
		String log = "";
		// Until the fifteen agents have left, or nothing has been printed for 90 s.
		for (int quiet = 0; count(log, "SE HA IDO") < 15 && quiet < 90; quiet++)
		{
			Thread.sleep(1000);
			// The quiet counter resets whenever the buffer has changed since the last second, so
			// the loop ends only after 90 unchanged seconds.
			if (!log.equals(out.toString("UTF-8"))) { log = out.toString("UTF-8"); quiet = 0; }
		}

		assertEquals(11, count(log, "::: REGISTRADO ]"));
		assertEquals(1, count(log, "COMIENZAN A SERVIR"));
		assertEquals(1, count(log, "'Anfitrion' ECHA A LOS CAMAREROS Y SE VA"));
		// The pattern matches any guest numbers, so at least one greeting between guests must be
		// logged.
		assertTrue(count(log, "'Invitado\\d+' - DEVUELVE SALUDO A -'Invitado\\d+'") > 0);
		for (int i = 1; i <= 10; i++)
		{
			String guest = "'Invitado" + i + "'";
			assertTrue(log.contains(guest + " - SALUDA A - 'Anfitrion'"));
			assertTrue(log.contains("'Anfitrion' - DEVUELVE SALUDO A -" + guest));
			assertTrue(log.contains("[ " + guest + " SERVIDO: 3 ]"));
			assertTrue(log.contains(guest + " SATISFECHO, SE DESPIDE DE 'Anfitrion'"));
			assertTrue(log.contains(guest + " SE HA IDO"));
		}
		for (int i = 1; i <= 5; i++)
		{
			assertTrue(log.contains("[ 'Camarero" + i + "' SIRVE:   1 ]"));
			assertTrue(log.contains("'Camarero" + i + "' SE HA IDO"));
		}

		List<String> titles = new ArrayList<String>();
		JFrame host = null;
		for (Frame f : Frame.getFrames())
		{
			titles.add(f.getTitle());
			if (f.getTitle().equals("Anfitrion")) host = (JFrame) f;
		}
		// Exactly two frames must exist. The list of titles is the failure message so that
		// unexpected windows can be seen.
		assertEquals(titles.toString(), 2, titles.size());
		List<String> texts = new ArrayList<String>();
		// Because the walk is depth-first, indices 0 to 3 are the first four label or button texts
		// in the content pane.
		texts(host.getContentPane(), texts);
		assertEquals(11, count(texts.get(0), "Satisfecho\\? \\]true"));
		assertEquals(10, count(texts.get(0), "servido: 3,"));
		assertEquals(5, count(texts.get(1), "Camarero\\d::: ha servido: \\d+ veces"));
		assertEquals("Invitados Activos: ", texts.get(2));
		assertEquals("0", texts.get(3));
	}
}
