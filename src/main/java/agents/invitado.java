package agents;

import behaviours.registrar;

import jade.core.Agent;
import jade.domain.DFService;
import jade.domain.FIPAException;

public class invitado extends Agent
{
	/** --- INICIALIZAR AGENTE --- **/
	protected void setup()
	{
		// -- REGISTRO - DF - AGENT
		addBehaviour(new registrar(this));
	}
	
	
	/** --- FINALIZAR AGENTE --- **/
	protected void takeDown()
	{
		// -- DEREGISTRO - DF - AGENT
		try { DFService.deregister(this); }
		catch (FIPAException e) {
			e.printStackTrace();
		}
		
		// Mensaje de salida
		System.out.println("\n\t\t\t ------------------------------- \n\t\t\t ---> '" + this.getLocalName() + "' SE HA IDO <--- " +
						   "\n\t\t\t ------------------------------- \n\n\t ===================================================================================================");
	}
}
