/*
 * Advertises this agent in the JADE directory under a service whose name and type are both
 * "camarero", then hands all further work to a servir behaviour built with a 5000 ms value.
 * takeDown removes the directory entry and prints an exit banner. A failed registration is only
 * printed, so the behaviour is still added.
 */
package agents;

import behaviours.servir;

import jade.core.Agent;
import jade.domain.DFService;
import jade.domain.FIPAAgentManagement.DFAgentDescription;
import jade.domain.FIPAAgentManagement.ServiceDescription;
import jade.domain.FIPAException;
import jade.lang.acl.ACLMessage;

public class camarero extends Agent
{
	ACLMessage msg = null;

	protected void setup()
	{
		/** --- DF - REGISTRO AGENTE --- **/
		DFAgentDescription agent_description = new DFAgentDescription();
		agent_description.setName(getAID());
		
		ServiceDescription agent_service = new ServiceDescription();
		// The type "camarero" is what other agents can search the directory for. The name is set
		// to the same string.
		agent_service.setName("camarero");
		agent_service.setType("camarero");
		
		// Agregar los Servicios a la Descripción del Agente
		agent_description.addServices(agent_service);
		
		try { DFService.register(this, agent_description); }
		catch (FIPAException e) { e.printStackTrace(); }
		
		addBehaviour(new servir(this, 5000L));
	}
	
	protected void takeDown()
	{
		// --- DF - DEREGISTRO AGENTE ---
		try { DFService.deregister(this); }
		catch (FIPAException e) { e.printStackTrace(); }
		
		// Mensaje de salida
		System.out.println("\n\t\t\t ------------------------------- \n\t\t\t ---> '" + this.getLocalName() + "' SE HA IDO <--- " +
						   "\n\t\t\t ------------------------------- \n\n\t ===================================================================================================");
	}
}
