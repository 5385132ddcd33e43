package behaviours;

import jade.core.Agent;
import jade.core.behaviours.CyclicBehaviour;
import jade.lang.acl.ACLMessage;

import message.messageSistem;

/**
 * Comportamiento C
 * Cyclic behaviour ligado al agente invitado, espera hasta que se le
 * avisa de que la comida está servida, momento en el que el invitado
 * come y envía un mensaje al anfitrion para despedirse.
 */
public class comer extends CyclicBehaviour{
	
	private saludar saluda;
	
	public comer(Agent a, saludar behaviour) {
		super(a);
		
		saluda = behaviour;
		
	}
	
	@Override
	public void onStart() {
		
		// Removing the greeting behaviour here means only this behaviour reads the agent's queue
		// from now on. Otherwise "servir" and "satisfecho" could be consumed by the other receive
		// loop.
		myAgent.removeBehaviour(saluda);
		
	}
	
	@Override
	public void action() {
		
		// This is a non-blocking receive. A null result just ends this pass, and the cyclic action
		// runs again on the next scheduling round.
		ACLMessage msg = myAgent.receive();
		
		if (msg != null) {
			
			if (msg.getContent() != null) {
				switch (msg.getContent()) {
					
					// "ok" ends the guest's life cycle. doDelete removes the agent together with
					// all its behaviours.
					case "ok":
						myAgent.doDelete();
						break;
					
					case "servir":
						
						System.out.println("\n\t'" + msg.getSender().getLocalName() + "' SIRVE A '" + myAgent.getLocalName()
								+ "'\t\t[" + msg.getSender().getLocalName() + " ---> " + myAgent.getLocalName() + "]");
						
						messageSistem.sendToGroup(myAgent,"me_han_servido","anfitrion");
						
						break;
						
					case "satisfecho":
						
						System.out.println("\n\t ===================================================================================================\n"
								+ "\n\t\t'" + myAgent.getLocalName() + "' SATISFECHO, SE DESPIDE DE '" + msg.getSender().getLocalName()
								+ "'\t\t[" + myAgent.getLocalName() + " ---> " + msg.getSender().getLocalName() + "]");
						
						messageSistem.sendToGroup(myAgent,"despedirse","anfitrion");
						
						break;
				}// FIN switch
				
			}
		}
	}
}
