/*
 * Starts three probes registered under "grupo" and one that is not registered, then checks the
 * three send helpers. sendToGroup must reach the other members but not the sender.
 * sendToGroup_Random must reach exactly one member and return false for a type nobody registered.
 * sendTo must reach only the given AID.
 */
package message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import agents.Probe;

import org.junit.Test;

public class messageSistemTest
{
	@Test
	public void sendsToTheGroupButTheSenderToOneAtRandomAndToOneAid() throws Exception
	{
		Probe a = Probe.start("a", new Probe("grupo"));
		Probe b = Probe.start("b", new Probe("grupo"));
		Probe c = Probe.start("c", new Probe("grupo"));
		Probe d = Probe.start("d", new Probe(null));

		assertTrue(a.call(() -> messageSistem.sendToGroup(a, "todos", "grupo")));
		assertEquals("todos", b.next(2000));
		assertEquals("todos", c.next(2000));
		assertNull(a.next(500));

		assertTrue(d.call(() -> messageSistem.sendToGroup_Random(d, "uno", "grupo")));
		int reached = 0;
		// Each member is polled for 500 ms, and the members that got "uno" are counted.
		for (Probe p : new Probe[] { a, b, c }) if ("uno".equals(p.next(500))) reached++;
		assertEquals(1, reached);
		assertFalse(d.call(() -> messageSistem.sendToGroup_Random(d, "uno", "nadie")));

		assertTrue(d.call(() -> messageSistem.sendTo(d, "tu", c.getAID())));
		assertEquals("tu", c.next(2000));
		assertNull(b.next(500));
	}
}
