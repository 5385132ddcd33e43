package domain;

import jade.core.AID;

/**
 * Agente perteneciente al dominio llamado comensal, con los atributos aid,
 * satisfecho y servido, getters y setters. A la hora de su impresión por pantalla
 * se muestra como un párrafo HTML.
 */

public class Comensal {
	
	private AID aid;
	private boolean satisfecho = false;
	private int servido = 0;
	
	
	public Comensal(AID aid) {
		
		this.aid = aid;
		
	}

	public AID getAid() {
		return aid;
	}

	public boolean isSatisfecho() {
		return satisfecho;
	}

	public void setSatisfecho(boolean satisfecho) {
		this.satisfecho = satisfecho;
	}
	
	/**
	 * Returns the same value as isSatisfecho.
	 */
	public boolean getSatisfecho() {
		return satisfecho;
	}
	
	public int getServido() {
		return servido;
	}
	
	/**
	 * The no-argument form adds one serve. setServido(int) overwrites the count instead.
	 */
	public void setServido() {
		this.servido++;
	}
	public void setServido(int num) {
		this.servido = num;
	}
	
	@Override
    public String toString() {
        // Example output: "<p>[ Invitado1:::  servido: 2, Satisfecho? ]true</p>". The flag is
        // printed after the closing bracket.
        return new StringBuilder()
        		.append("<p>[ ").append(this.aid.getLocalName())
        		.append(":::  servido: ").append(this.servido)
        		.append(", Satisfecho? ]").append(this.satisfecho).append("</p>")
        		.toString();
    }
}
