package behaviours;

import jade.core.Agent;
import jade.core.behaviours.OneShotBehaviour;
import jade.domain.DFService;
import jade.domain.FIPAAgentManagement.DFAgentDescription;
import jade.domain.FIPAAgentManagement.ServiceDescription;
import jade.domain.FIPAException;

import java.util.Random;

import message.messageSistem;

/**
 * Comportamiento A 
 * OneShot behaviour ligado al agente invitado que, despues de registrarlo
 * en el DF, lo agrega al comportamiento de saludar.
 */
public class registrar extends OneShotBehaviour{
	
	private static final long serialVersionUID = -8848033140780055772L;

	public registrar(Agent a) {
		super(a);
	}

	@Override
	public void action() {
		//Los invitados esperan un tiempo random de 0s-10s antes de registrarse.
		myAgent.doWait(new Random().nextInt(10000));
		
		/* REGISTRARME */
			DFAgentDescription agent_description = new DFAgentDescription();
			agent_description.setName(myAgent.getAID());
			ServiceDescription agent_service = new ServiceDescription();
			agent_service.setName("invitado");
			agent_service.setType("invitado");
			agent_description.addServices(agent_service);
			
			try {
				// A failed registration is only printed. The greetings below are still sent, but
				// this guest will then not appear in DF searches for "invitado".
				DFService.register(myAgent, agent_description);
			} catch (FIPAException e) {
				e.printStackTrace();
			}
			/*---------------------------*/
		
		//Una vez registrado el invitado envía un mensaje en multicast a todos los que saluden.
		System.out.println("[ '" + myAgent.getLocalName() + "' ::: REGISTRADO ]");
		// These are sent only after registration, so other guests searching the DF can already
		// find this agent and greet it back.
		messageSistem.sendToGroup(myAgent, "saludar_todos", "anfitrion");
		messageSistem.sendToGroup(myAgent, "saludar_todos", "invitado");
		// Replies to the broadcasts wait in the agent's queue until saludar starts reading it.
		myAgent.addBehaviour(new saludar(myAgent));
	}
}
