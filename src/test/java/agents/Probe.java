package agents;

import jade.core.Agent;
import jade.core.ProfileImpl;
import jade.core.Runtime;
import jade.core.behaviours.CyclicBehaviour;
import jade.core.behaviours.OneShotBehaviour;
import jade.domain.DFService;
import jade.domain.FIPAAgentManagement.DFAgentDescription;
import jade.domain.FIPAAgentManagement.ServiceDescription;
import jade.lang.acl.ACLMessage;
import jade.wrapper.AgentContainer;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import message.messageSistem;

/**
 * Test agent: registers in the DF under a type when it has one, runs what a test hands it in its
 * own thread, and keeps what it receives for the test to read.
 */
public class Probe extends Agent
{
	private static AgentContainer container;

	public final LinkedBlockingQueue<ACLMessage> received = new LinkedBlockingQueue<ACLMessage>();
	private final String type;

	public Probe(String type) { this.type = type; }

	/** Starts the agent in the tests' platform, booted on this machine at the first call, without -gui. */
	public static <A extends Agent> A start(String name, A agent) throws Exception
	{
		if (container == null)
		{
			ProfileImpl profile = new ProfileImpl();
			profile.setParameter(ProfileImpl.LOCAL_PORT, "1098");
			container = Runtime.instance().createMainContainer(profile);
		}
		container.acceptNewAgent(name, agent).start();
		if (agent instanceof Probe) ((Probe) agent).call(() -> true); // setup done, DF registered
		return agent;
	}

	protected void setup()
	{
		if (type != null)
		{
			DFAgentDescription agent_description = new DFAgentDescription();
			agent_description.setName(getAID());
			ServiceDescription agent_service = new ServiceDescription();
			agent_service.setName(type);
			agent_service.setType(type);
			agent_description.addServices(agent_service);
			try { DFService.register(this, agent_description); }
			catch (Exception e) { throw new IllegalStateException(e); }
		}
		addBehaviour(new CyclicBehaviour(this)
		{
			public void action()
			{
				ACLMessage msg = myAgent.receive();
				if (msg != null) received.add(msg); else block();
			}
		});
	}

	/** Runs the call in this agent's thread, as a behaviour, and returns its result. */
	public <T> T call(Supplier<T> call)
	{
		CompletableFuture<T> result = new CompletableFuture<T>();
		addBehaviour(new OneShotBehaviour(this) { public void action() { result.complete(call.get()); } });
		try { return result.get(10, TimeUnit.SECONDS); }
		catch (Exception e) { throw new IllegalStateException(e); }
	}

	/** Sends the content to one agent with messageSistem.sendTo. */
	public void say(String content, Agent to) { call(() -> messageSistem.sendTo(this, content, to.getAID())); }

	/** The content of the next message, or null when none comes within the given time. */
	public String next(long millis) throws InterruptedException
	{
		ACLMessage msg = received.poll(millis, TimeUnit.MILLISECONDS);
		return msg == null ? null : msg.getContent();
	}
}
