/*
 * Drives a partyAgent host with Probe agents standing in for guests and waiters. Each test sends
 * the host message contents and checks either the replies that reach a probe's queue or the
 * counters the host exposes through getComensal and getCamarero. Messages that get no reply are
 * checked by polling with eventually. Both tests share the one platform that Probe.start boots, so
 * every agent name has to differ between the tests.
 */
package agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import jade.core.Agent;

import java.util.function.BooleanSupplier;

import org.junit.Test;

public class partyAgentTest
{
	/** Waits for what the host does with messages that get no answer. */
	private static void eventually(BooleanSupplier done) throws InterruptedException
	{
		// Polls up to 50 times, 100 ms apart, which gives the host about five seconds before the
		// final assertion fails.
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) Thread.sleep(100);
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void guestsAreServedUpToThreeTheHostWithoutCapAndWaitersCounted() throws Exception
	{
		partyAgent host = Probe.start("Anfitrion", new partyAgent());
		Probe guest = Probe.start("Invitado1", new Probe(null));
		Probe waiter = Probe.start("Camarero1", new Probe(null));

		guest.say(null, host); // no content: ignored
		guest.say("saludar_todos", host);
		assertEquals("saludar_uno", guest.next(2000));

		guest.say("me_han_servido", host);
		guest.say("me_han_servido", host);
		// After two servings the guest's count is 2 and no reply arrives within 300 ms. Only the
		// third serving brings "satisfecho".
		eventually(() -> host.getComensal(guest.getAID()).getServido() == 2);
		assertNull(guest.next(300));
		guest.say("me_han_servido", host);
		assertEquals("satisfecho", guest.next(2000));
		assertTrue(host.getComensal(guest.getAID()).isSatisfecho());

		// A fourth serving must leave the guest's count at 3. Once the host's own count reaches 4,
		// this earlier message from the same sender has also been handled.
		guest.say("me_han_servido", host);
		for (int i = 0; i < 4; i++) guest.say("servir", host); // one sender's messages are handled in order
		eventually(() -> host.getComensal(host.getAID()).getServido() == 4);
		assertEquals(3, host.getComensal(guest.getAID()).getServido());

		// The first "ha_servido" has to create the waiter's entry, and the second has to raise its
		// count to 2.
		waiter.say("ha_servido", host);
		eventually(() -> host.getCamarero(waiter.getAID()) != null);
		waiter.say("ha_servido", host);
		eventually(() -> host.getCamarero(waiter.getAID()).getServir() == 2);
	}

	@Test
	public void thePartyEndsWhenTheLastGuestSaysGoodbye() throws Exception
	{
		partyAgent host = Probe.start("Anfitrion2", new partyAgent());
		Probe guest1 = Probe.start("Invitado2", new Probe(null));
		Probe guest2 = Probe.start("Invitado3", new Probe(null));
		Probe waiter = Probe.start("Camarero2", new Probe("camarero"));

		for (Probe guest : new Probe[] { guest1, guest2 })
		{
			guest.say("saludar_todos", host);
			assertEquals("saludar_uno", guest.next(2000));
		}

		guest1.say("despedirse", host);
		assertEquals("ok", guest1.next(2000));
		// The waiter is registered as "camarero", yet it gets nothing while one guest is still
		// present, and the host stays alive.
		assertNull(waiter.next(300));
		assertNotEquals(Agent.AP_DELETED, host.getState());

		guest2.say("despedirse", host);
		assertEquals("ok", guest2.next(2000));
		// After the last goodbye the waiter must receive "terminar", and the host must mark itself
		// satisfied and then delete itself.
		assertEquals("terminar", waiter.next(2000));
		assertTrue(host.getComensal(host.getAID()).isSatisfecho());
		eventually(() -> host.getState() == Agent.AP_DELETED);
	}
}
