package message;

import jade.core.AID;
import jade.core.Agent;
import jade.domain.DFService;
import jade.domain.FIPAAgentManagement.DFAgentDescription;
import jade.domain.FIPAAgentManagement.ServiceDescription;
import jade.domain.FIPAException;
import jade.lang.acl.ACLMessage;

import java.util.Random;

/**
 * Clase messageSistem que extiende de Agent, facilita el proceso de
 * "broadcast" en un determinado grupo, puede hacerse a todos
 * a uno solo de forma fija, o a uno solo de forma random. También
 * permite un envío individual a un agente concreto.
 */
public class messageSistem extends Agent {
	/**
	 * A single static generator shared by every agent in this JVM through random().
	 */
	public static Random rand = new Random();
  
  /**
   * Returns 0..max-1. max must be positive, which sendToGroup_Random ensures by returning false on
   * an empty search.
   */
  public static int random(int max) {
    return rand.nextInt(max);
  }
  /**
   * Método utilizado para realizar una difusión a un grupo de agentes
   * content: mensaje que queremos enviar a los agentes
   * group: grupo de agentes a los que va dirigido el mensaje
   */
  public static boolean sendToGroup(Agent sender, String content, String group) {
    DFAgentDescription template = new DFAgentDescription();
    ServiceDescription sd = new ServiceDescription();
    sd.setType(group);
    template.addServices(sd);
    try {
        // Matches agents registered with a service of this type. An empty result sends nothing but
        // still returns true.
        DFAgentDescription[] humans = DFService.search(sender, template);
        for (DFAgentDescription human : humans) {
    		// A fresh message is built for each match, so no receiver list carries over between
    		// iterations.
    		ACLMessage reply = new ACLMessage(ACLMessage.INFORM);
    		
    		// The sender is never added as a receiver when it belongs to the group itself.
    		if (!human.getName().equals(sender.getName())) {
    			reply.addReceiver(human.getName());
    		}
    		
    		reply.setContent(content);
    		sender.send(reply);
        }
	    // true means the DF search succeeded, not that any message was delivered.
	    return true;
	} catch (FIPAException e1) {
		e1.printStackTrace();
	}
    return false;
  }
  
  /**
   * Método utilizado para realizar el envío a un agente aleatorio
   * concreto de un grupo, principalmente utilizado para enviar los
   * mensajes de pedir comida o de comida servida.
   * content: mensaje que queremos enviar al agente
   * objetivo: grupo de agentes al que pertenece agente en concreto
   */
  public static boolean sendToGroup_Random(Agent sender, String content, String objetivo) {
	  DFAgentDescription template = new DFAgentDescription();
	  ServiceDescription sd = new ServiceDescription();
	  sd.setType(objetivo);
	  template.addServices(sd);
	  try {
		DFAgentDescription[] aFinder = DFService.search(sender, template);
		// This check comes before random() because nextInt(0) throws IllegalArgumentException.
		if (aFinder.length == 0) {
			return false;
		} else {
		
			int rand = random(aFinder.length);
			DFAgentDescription reciver = aFinder[rand];		
			ACLMessage reply = new ACLMessage(ACLMessage.INFORM);
			reply.addReceiver(reciver.getName());
			reply.setContent(content);
			sender.send(reply);
			
			return true;
		}
		
	} catch (FIPAException e1) {
		e1.printStackTrace();
	}
	  return false;
  }
  
  /**
   * Método para enviar un mensaje a un agente conociendo su AID
   * content: mensaje que queremos enviar al agente
   * reciver: AID del agente que debe recibir el mensaje
   */
  public static boolean sendTo(Agent sender, String content,AID reciver) {
	
	  try {
		// The AGREE performative is replaced by INFORM before sending, so receivers see the same
		// performative the group sends use.
		ACLMessage reply = new ACLMessage(ACLMessage.AGREE);
		reply.addReceiver(reciver);
		reply.setPerformative(ACLMessage.INFORM);
		reply.setContent(content);
		sender.send(reply);
		return true;
	} catch (Exception e1) {
		e1.printStackTrace();
	}
	  return false;
  }
}
