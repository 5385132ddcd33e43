package behaviours;

import jade.core.Agent;
import jade.core.behaviours.TickerBehaviour;
import jade.lang.acl.ACLMessage;

import java.util.Random;

import message.messageSistem;

/**
 * Comportamiento D 
 * TickerBehaviour que espera tiempos random entre 0s-20s para enviar
 * un mensaje 'servir', normalmente a un invitado al azar y a veces al
 * anfitrion. Despues avisa al anfitrion con un mensaje 'ha_servido'.
 */
public class servir extends TickerBehaviour {
	ACLMessage msg = null;
	
	private static final long serialVersionUID = 1L;

	public servir(Agent a,long period) {
		super(a, period);
	}
	
	@Override
	public void onStart() {
		
		//Bloque la ejecución hasta que desde el agente partyAgent se libere
		//mandando un mensaje.
		msg = myAgent.blockingReceive();
		// After the start signal there is a fixed 5 s pause before the first tick. The signal
		// itself is discarded below.
		myAgent.doWait(5000);
		msg = null;
		
	}
	
	@Override
	protected void onTick() {
		
		//Comprobar si hay algun mensaje
		msg = myAgent.receive();
		
		//Detectar mensaje de terminar para finalizar
		if (msg != null && msg.getContent() != null) {
			// Any message content other than "terminar" that is read here is dropped.
			if(msg.getContent().equals("terminar")) {
				myAgent.doDelete();
			}
		}
		
		// Wait a random interval of time (between 0s and 20s) to send serve
		myAgent.doWait(new Random().nextInt(20000));
		
		// nextInt(100) yields 0..99. Values 25..99 pick a random guest (75%), and 0..24 go to the
		// host group (25%).
		if (new Random().nextInt(100) >= 25) {
			messageSistem.sendToGroup_Random(myAgent,"servir","invitado");
			} else {
				messageSistem.sendToGroup(myAgent,"servir","anfitrion");
		}
		
		//Al agente partyAgent se le manda un mensaje para que
		//reincie el periodo
		
		messageSistem.sendToGroup(myAgent,"ha_servido","anfitrion");
		
		}
	}
