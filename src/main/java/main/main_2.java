package main;

import jade.Boot;
import jade.core.ProfileImpl;
import jade.wrapper.AgentContainer;
import jade.wrapper.AgentController;
import jade.wrapper.ControllerException;
import jade.wrapper.StaleProxyException;

/**
 * Clase main con la función main() del programa. En ella se crean los agentes
 * identificandolos unívocamente con nombres 'concatenados'. Se les pasan paquetes
 * (agents.partyAgent,agents.camarero,agents.invitado) que almacenan un agente especifico
 * con comportamientos concretos.
 */
public class main_2 {
	
	// Profile object
	  private static ProfileImpl profile;
	  private static AgentContainer ac;
	  
	public static void main(String[] args) {
		
		// Prepare the services array
	    // (in this case services contains only the -gui services)
	    String[] services = { "-gui" };
	    // Prepare the mock JADE command line parameters
	    Boot.main(services);
	    
	    // Get runtime
	    jade.core.Runtime runtime = jade.core.Runtime.instance();
	    	    
	    // Inform JADE that we want it to shutdown the JVM when last container exits
	    runtime.setCloseVM(true); 
	    
	    // Prepare profile
	    profile = new ProfileImpl("127.0.0.1", 1099, "hydra");

	    // Fire up a local container
	    ac = runtime.createAgentContainer(profile);
	    
	    // If the start fails, the trace is printed and agent creation below still proceeds.
	    try {
			ac.start();
		} catch (ControllerException e1) {
			
			e1.printStackTrace();
		}
	    
	    // total is the number of guests, and the number of waiters is total/2 by integer division.
	    // For example, 10 gives Camarero1..Camarero5 and Invitado1..Invitado10, and 11 would still
	    // give five waiters.
	    int total = 10;
	    int i;
	    
	    //Se crea el anfitrion, al que se le asigna un tipo y un paquete
	    crearAgente("Anfitrion","agents.partyAgent");
	    
	  //Se crean los camareros, a los que se le asigna un tipo y un paquete
	    for (i = 1; i <= total/2; i++) {
	    	// Agent names must be unique in the platform, so each one is the type plus a counter
	    	// starting at 1.
	    	crearAgente("Camarero" + i,"agents.camarero");
	    }
	    
	  //Se crean los invitados, a los que se le asigna un tipo y un paquete
	    for (i = 1; i <= total; i++) {
	    	crearAgente("Invitado" + i,"agents.invitado");
	    }
	    
	}
	
	/**
	 * Método para crear un nuevo agente que recibe un nombre y una clase concreta
	 */
	public static void crearAgente(String nombre, String paquete) {
		// Every agent is created without start arguments.
		String[] args = null;
		
	    try {
			AgentController a = ac.createNewAgent(nombre,paquete,args);
			a.start();	
			
		} catch (StaleProxyException e) {
			e.printStackTrace();
		}
	}
}
