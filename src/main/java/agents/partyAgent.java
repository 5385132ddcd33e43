/*
 * Runs the party host: it registers as "anfitrion", opens a Swing window and processes incoming
 * messages in one cyclic behaviour. Guests greet it ("saludar_todos"), which adds them to the
 * guest list and the active count. After ten greetings it broadcasts "ya" to waiters and guests.
 * Serving reports update per-guest and per-waiter counters and send "satisfecho" at the threshold.
 * Farewells decrement the active count, and at zero the host tells waiters to stop and deletes
 * itself. The two vectors and the counters are shared between the behaviour and the display
 * methods, which redraw the labels after every handled message.
 */
package agents;

import domain.Camarero;
import domain.Comensal;

import jade.core.AID;
import jade.core.Agent;
import jade.core.behaviours.CyclicBehaviour;
import jade.domain.DFService;
import jade.domain.FIPAAgentManagement.DFAgentDescription;
import jade.domain.FIPAAgentManagement.ServiceDescription;
import jade.domain.FIPAException;
import jade.lang.acl.ACLMessage;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import message.messageSistem;

public class partyAgent extends Agent
{
	private JFrame fpartyAGent;
	private JLabel lblinvitados;
	private JLabel lblcamareros;
	
	/**
	 * Serving count at which a guest counts as satisfied. It is compared with equality, so a guest
	 * reaching 3 triggers it.
	 */
	private int satisfecho = 3;
	
	private String textComensales;
	private String textCamareros = "";
	
	
	/**
	 * Entries are looked up by AID. Vectors are appended to but never removed from, so guests who
	 * left stay listed.
	 */
	private Vector<Comensal> arrayComensales = new Vector<Comensal>();
	private Vector<Camarero> arrayCamareros = new Vector<Camarero>();
	
	private JLabel lblActivos;
	private JButton btnActivos;

	/**
	 * Guests currently present. It goes up on each greeting and down on each farewell, and
	 * reaching 0 ends the party.
	 */
	private int activos = 0;

	
	/**		SETUP		**/
	protected void setup()
	{
		/*		DF - REGISTRO AGENTE		*/
		DFAgentDescription agent_description = new DFAgentDescription();
		agent_description.setName(getAID());
		
		ServiceDescription agent_service = new ServiceDescription();
		agent_service.setName("anfitrion");
		agent_service.setType("anfitrion");
		
		agent_description.addServices(agent_service);
		
		// A registration failure is only printed. Setup continues, and the host's own Comensal is
		// added next so that later lookups by the host's AID find an entry.
		try { DFService.register(this, agent_description); }
		catch (FIPAException e) { e.printStackTrace(); }
				
		
		/*		LISTA DE COMENSALES		*/
		arrayComensales.addElement(new Comensal(getAID()));
		
		
		/*		GUI		*/
		fpartyAGent = new JFrame(getLocalName()); // GIVE THE FRAME THE AGENT NAME
		fpartyAGent.setBounds(100, 100, 660, 453);
		// Closing this window exits the whole JVM, not just this agent.
		fpartyAGent.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// With no layout manager, every component below is placed by its explicit setBounds
		// rectangle.
		fpartyAGent.getContentPane().setLayout(null);
		
		lblinvitados = new JLabel("");
		lblinvitados.setBounds(10, 11, 253, 339);
		fpartyAGent.getContentPane().add(lblinvitados);
		
		lblcamareros = new JLabel("");
		lblcamareros.setBounds(362, 11, 272, 282);
		fpartyAGent.getContentPane().add(lblcamareros);
		
		
		lblActivos = new JLabel("Invitados Activos: ");
		lblActivos.setBounds(20, 361, 124, 14);
		lblActivos.setFont(new Font("Times New Roman", Font.PLAIN, 15));
		fpartyAGent.getContentPane().add(lblActivos);
		
		
		btnActivos = new JButton("");
		// The disabled button serves only as a display for the active-guest count.
		btnActivos.setEnabled(false);
		btnActivos.setFont(new Font("Tahoma", Font.BOLD, 11));
		btnActivos.setBounds(154, 358, 52, 23);
		btnActivos.setText(Integer.toString(activos));
		fpartyAGent.getContentPane().add(btnActivos);
		
		
		// MOSTRAR FORMULARIO
		fpartyAGent.setVisible(true);

		System.out.println("[ '" + this.getLocalName() + "' ::: REGISTRADO ]");
		
        // Everything after setup happens in this behaviour's action, which JADE calls repeatedly.
        addBehaviour(new PartyAgentCore(this));
	}
	
	
	/**		TAKE DOWN		**/
	protected void takeDown() 
	{
		/*		DF - DEREGISTRO AGENTE			*/
		try { DFService.deregister(this); }
		catch (FIPAException e) { e.printStackTrace(); }
		
		System.out.println("\n\t\t\t --------------------------------------------------------------------- \n\t\t\t ---> '" + this.getLocalName() + "' ECHA A LOS CAMAREROS Y SE VA  <--- " +
						   "\n\t\t\t --------------------------------------------------------------------- \n\n\t ===================================================================================================");
	}
	
	
	
	
	/*			PARTY BEHAVIOUR CYCLIC			*/
	public class PartyAgentCore extends CyclicBehaviour
	{
		/**
		 * Number of "saludar_todos" greetings expected before "ya" is sent; saludos counts
		 * those greetings.
		 */
		private int todos = 10;
		private int saludos = 0;
		
		public PartyAgentCore(Agent a)
		{
			super(a);
		}

		public void action()
		{
			/*		MENSAJES DE ENTRADA		*/
			ACLMessage msg = myAgent.receive();

			/*		OBJETOS		*/
			Comensal comensal = null;
			Camarero camarero = null;
			
			// receive does not wait: with an empty queue it returns null and this call does
			// nothing. Messages without content are skipped the same way.
			if ((msg != null) && (msg.getContent() != null))
			{
				// Any content not matched below falls through the switch, but the labels are still
				// redrawn.
				switch (msg.getContent())
				{
					// Worked case: a guest at 2 servings is below 3, so it is served and printed.
					// If getServido now equals 3, it is marked satisfied and told "satisfecho". A
					// guest named "Anfitrion" passes the first test at any count.
					case "me_han_servido":
						
						/*		COMENSAL QUE PIDE		*/
						comensal = getComensal(msg.getSender());

						/*		SERVIDO MENOS DE 3 VECES O ES EL ANFITRION		*/
						if (comensal.getServido() < getSatisfecho() || comensal.getAid().getLocalName().equals("Anfitrion"))
						{
							/*		SE SIRVE		*/
							comensal.setServido();
							System.out.println("\t\t[ '" + msg.getSender().getLocalName() + "' SERVIDO: " + comensal.getServido() + " ]");
						}
						
						/* 		SE HA SATISFECHO		*/
						if (comensal.getServido() == getSatisfecho())
						{
							// This equality check is independent of the serving branch, so a guest
							// already at 3 is told "satisfecho" again on every further report.
							comensal.setSatisfecho(true);
							messageSistem.sendTo(myAgent, "satisfecho", msg.getSender());
						}
						
						/*		ARRAY DE COMENSALES		*/
						actualizarComensal(comensal);
						// Each greeting appends a new Comensal without checking for an existing
						// one, so a sender greeting twice is listed twice and counted twice.
						comensal = null;
						
						break;
					case "saludar_todos":
						System.out.println("\t'" + msg.getSender().getLocalName() + "'"
								  + " - SALUDA A - "
								  + "'" + myAgent.getLocalName() + "'"
								  + "\t\t\t[" + msg.getSender().getLocalName() + " ---> " + myAgent.getLocalName() + "]");
						
						
						/*		SALUDA1 invitado -> anfitrión	 <--- SALUDA2	*/
						messageSistem.sendTo(myAgent, "saludar_uno", msg.getSender());
						
						
						/*		ARRAY DE COMENSALES		*/
						setComensal(new Comensal(msg.getSender()));
						
						
						/*		ACTIVOS++		*/
						activos++;
						btnActivos.setText(Integer.toString(activos));
						
						
						/*		ESPERAR A QUE TODOS LOS INVITADOS SE SALUDEN ENTRE SI		*/
						saludos++;
						// Equality means only the tenth greeting starts the meal. Greetings after
						// that never resend "ya".
						if (saludos == todos)
						{
							// Pauses this agent for up to 3000 ms before the start order goes out.
							myAgent.doWait(3000);
							System.out.println("\n[ 'Camareros' ::: COMIENZAN A SERVIR\t&&\t'Invitados' ::: COMIENZAN A COMER ]");
							
							/*		ORDEN -> CAMARERO & INVITADO		*/
							messageSistem.sendToGroup(myAgent, "ya", "camarero");
							messageSistem.sendToGroup(myAgent, "ya", "invitado");
						}

						break;
					case "despedirse":
						
						/*		COMENSAL QUE SE DESPIDE		*/
						comensal = getComensal(msg.getSender());
						// The served count is read before the "ok" reply and the decrement.
						System.out.println("\t\t'" + myAgent.getLocalName() + "' DEVUELVE DESPIDO A '" + msg.getSender().getLocalName() + "'\t\t\t[" + myAgent.getLocalName() + " ---> " + msg.getSender().getLocalName() + "]" +
										   "\n\n\t\t'" + msg.getSender().getLocalName() + "' VECES SERVIDO >>> \"" + comensal.getServido() + "\"");
						
						/*		DESPEDIDA		*/
						messageSistem.sendTo(myAgent, "ok", msg.getSender());
						
						/*		ACTIVOS--		*/
						activos--;
						btnActivos.setText(Integer.toString(activos));
						
						
						/*		QUEDAN 0 INVITADOS  -->  HA TERMINADO		*/
						if (activos == 0)
						{
							/*		COMENSAL DEL ANFITRION -> SATISFECHO		*/
							comensal = getComensal(myAgent.getAID());
							// When the last guest leaves, the host's own entry is marked satisfied
							// before the waiters are told to stop.
							comensal.setSatisfecho(true);
							actualizarComensal(comensal);
							
							comensal = null;
							
							messageSistem.sendToGroup(myAgent, "terminar", "camarero");

							// doDelete makes JADE run takeDown, which deregisters the host and
							// prints its exit banner.
							myAgent.doDelete();
						}
						
						break;
					case "servir":
						
						System.out.println("\n\t'" + msg.getSender().getLocalName() + "' SIRVE A '" + myAgent.getLocalName() + "'\t\t" + "[" + msg.getSender().getLocalName() + " ---> " + myAgent.getLocalName() + "]");
						
						// The host is always in the list from setup, so its own lookup finds the
						// entry added there.
						comensal = getComensal(myAgent.getAID());
						comensal.setServido();
						System.out.println("\t\t[ '" + myAgent.getLocalName() + "' SERVIDO: " + comensal.getServido() + " ]");
						actualizarComensal(comensal);
						
						comensal = null;
						
						break;
					case "ha_servido":

						/*		CAMARERO QUE SIRVE		*/
						if (getCamarero(msg.getSender()) == null)
						{
							// A waiter gets an entry the first time it reports "ha_servido", so
							// the list grows lazily with active waiters.
							setCamarero(new Camarero(msg.getSender()));
						}
						
						camarero = getCamarero(msg.getSender());
						
						/*		SIRVIENDO		*/
						camarero.setServir();
						System.out.println("\t\t[ '" + msg.getSender().getLocalName() + "' SIRVE:   " + camarero.getServir() + " ]");
						
						/*		ARRAY DE CAMAREROS		*/
						actualizarCamarero(camarero);
						
						camarero = null;
						
						break;
				}
				
				
				
				
				/*		MOSTRAR DATOS		*/
				imprimirComensales();
				// Both labels are rebuilt from the full vectors after every message with content,
				// whether or not it changed anything.
				imprimirCamareros();
				
			}
		}
	}
	
	
	
	
/*				GETTERS / SETTERS		*/
	public int getSatisfecho() { return satisfecho; }
	
	
	/*		IMPRIMIR COMENSALES		*/
	public void imprimirComensales()
	{
		/*		PINTANDO LABEL INVITADOS	*/
		textComensales = "<html>";
		// The <html> wrapper makes the JLabel render the joined toString output as HTML.
		for (Comensal comensal : arrayComensales)
		{
			textComensales += comensal.toString();
		}
		textComensales += "</html>";
		
		lblinvitados.setText(textComensales);
		
	}

	
	
	/*		IMPRIMIR CAMAREROS		*/
	public void imprimirCamareros()
	{
		/*		PINTANDO LABEL CAMAREROS	*/
		textCamareros = "<html>";
		for (Camarero camarero : arrayCamareros)
		{
			textCamareros += camarero.toString();
		}
		textCamareros += "</html>";
		
		lblcamareros.setText(textCamareros);
		
	}

	
	
	/*		DEVOLVER COMENSAL		*/
	public Comensal getComensal(AID aid)
	{
		/*		DEVUELVE COMENSAL SI EXISTE, SINO null		*/
		Comensal aux = null;
		// Returns the first entry whose AID equals the argument, or null when there is none.
		for (Comensal comensal : arrayComensales)
	    {
	      if (comensal.getAid().equals(aid))
	      {
	        aux = comensal;
	        break;
	      }
	    }
		return aux;
	}
	

	/*		DEVOLVER CAMARERO		*/
	public Camarero getCamarero(AID aid)
	{
		/*		DEVUELVE CAMARERO SI EXISTE, SINO null		*/
		Camarero aux = null;
		for (Camarero camarero : arrayCamareros)
	    {
	      if (camarero.getAid().equals(aid))
	      {
	        aux = camarero;
	        break;
	      }
	    }
		return aux;
	}



	/*		ADD COMENSAL		*/
	public void setComensal(Comensal comensal) { arrayComensales.addElement(comensal); }

	
	/*		ADD CAMARERO		*/
	public void setCamarero(Camarero camarero) { arrayCamareros.addElement(camarero); }
	
	
	
	/*		SET COMENSAL		*/
	public void actualizarComensal(Comensal comensal)
	{
	    // Every entry with a matching AID is replaced. If none matches, the list is left unchanged
	    // and nothing is added.
	    for (int i = 0; i < arrayComensales.size(); i++)
	    {
	      if (comensal.getAid().equals(arrayComensales.get(i).getAid()))
	      {
	    	  arrayComensales.set(i, comensal);
	      }
	    }
	}
	
	
	/*		SET CAMARERO		*/
	public void actualizarCamarero(Camarero camarero)
	{
	    for (int i = 0; i < arrayCamareros.size(); i++)
	    {
	      if (camarero.getAid().equals(arrayCamareros.get(i).getAid()))
	      {
	        arrayCamareros.set(i, camarero);
	      }
	    }
	}
	
}
