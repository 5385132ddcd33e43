package domain;

import jade.core.AID;

/**
 * Agente perteneciente al dominio llamado camarero, con los atributos aid y
 * servir, getters y setters. A la hora de su impresión por pantalla se muestra
 * como un párrafo HTML.
 */

public class Camarero {
	
	private AID aid;
	private int servir = 0;
	
	public Camarero(AID aid) {
		
		this.aid = aid;
		
	}
	
	public int getServir() {
		return servir;
	}
	
	/**
	 * Despite its name, this setter takes no value. Each call counts one more serve.
	 */
	public void setServir() {
		servir++;
	}
	
	public AID getAid() {
		return aid;
	}
	
	@Override
    public String toString() {
        // Rendered as an HTML paragraph, e.g. "<p>[ Camarero1::: ha servido: 3 veces]</p>".
        return new StringBuilder()
        		.append("<p>[ ").append(this.aid.getLocalName())
        		.append("::: ha servido: ").append(this.servir)
        		.append(" veces]</p>").toString();
    }
}
