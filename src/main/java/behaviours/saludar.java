package behaviours;

import jade.core.Agent;
import jade.core.behaviours.CyclicBehaviour;
import jade.lang.acl.ACLMessage;

import message.messageSistem;

/**
 * Comportamiento B 
 * Cyclic behaviour ligado al agente invitado, espera mensajes de saludos 
 * y responde a los mensajes de saludo esperando el mensaje 'ya' 
 * para empezar a comer.
 */
public class saludar extends CyclicBehaviour {
	
	ACLMessage msg =  null;

	public saludar(Agent a) {
		super(a);
		
	}

	@Override
	public void action() {
		
		msg = myAgent.receive();
			if(msg != null) {
			if (msg.getContent() != null){
				
				switch (msg.getContent()) {
					case "saludar_uno":
						System.out.println("\t'"+msg.getSender().getLocalName()+"' - DEVUELVE SALUDO A -'"+myAgent.getLocalName()+"'\t\t"
								+ "["+msg.getSender().getLocalName()+" ---> " + myAgent.getLocalName()+ "]");
						break;
						
					case "saludar_todos":
						
						System.out.println("\t'"+msg.getSender().getLocalName()+"' - SALUDA A - '"+myAgent.getLocalName()+"'\t\t\t"
								+ "["+msg.getSender().getLocalName()+" ---> " + myAgent.getLocalName()+ "]");
						
						// The reply is "saludar_uno" rather than "saludar_todos", which keeps the
						// exchange to one round. A broadcast reply would make every receiver greet
						// back again.
						messageSistem.sendTo(myAgent, "saludar_uno", msg.getSender());
						break;
						
					case "ya":
						
						// comer removes this behaviour in its onStart, so after that, messages are
						// handled only by comer.
						myAgent.addBehaviour(new comer(myAgent,this));
						break;
				}
			}
		}
	}
}
