/*
 * Handles a tap on one board cell and keeps that cell's piece state: its name in guardado, its
 * texture, its vida and its ataque. touchDown picks a phase from counters shared on gameplay. It
 * places pieces while gameplay.dado is above zero and select is not "SacarFin", then moves one
 * piece, then makes one attack, and finally raises the turn-end alert. A move takes taps on two
 * listeners: the first copies the piece into gameplay.guardadoMovida* and empties its own cell,
 * and the second, if in range, rebuilds the piece with Actualiza and stores it as the attacker in
 * gameplay.guardadoAtaque*.
 */
package com.me.AsaltoV1;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PosicionListener extends InputListener {
	
	public AsaltoV1 game;
	public GamePlayScreen gameplay;
	/**
	 * fila and columna locate this listener's cell on the board; the distance checks compare them
	 * with the origin cells stored on gameplay.
	 */
	public int Alto, Ancho, botonAncho, fila, columna;

	/**
	 * Image of the piece in this cell; set to null when the cell is emptied and for a Muralla.
	 */
	public TextureRegion texture;
	/**
	 * Set when a piece lands here in the move phase, so this cell takes no more move taps until
	 * DesbloqueaMOVER clears it.
	 */
	public boolean bloqMover = false;
	/**
	 * Set on the cell a piece just moved into, so the attack phase ignores taps on the attacker
	 * itself; nothing in this class resets it.
	 */
	public boolean bloqAtaque = false;
	public double porcentajeDeVida = 1.0;
	/**
	 * Piece name chosen for placement; Sacar falls back to the role's basic Guerrero when it
	 * matches none of the six piece names.
	 */
	public String select = "nada";
	/**
	 * Name of the piece held here; "-" or a blank string means the cell is free, as celdaNoOcupada
	 * checks.
	 */
	public String guardado = "-";
	public int vida = 0;
	public int ataque = 0;



	public String estado = "nada";
	
	public PosicionListener(AsaltoV1 game, GamePlayScreen gameplay, int Alto, int Ancho, int botonAncho, int f, int c) {
		this.game = game;
		this.gameplay = gameplay;
		this.Alto = Alto;
		this.Ancho =  Ancho;
		this.botonAncho = botonAncho;
		fila = f;
		columna = c;
		
	}
   
	/**
	 * Returns true on every path, so the stage treats the touch as handled by this actor. The
	 * phases form one if/else chain, so a single tap acts in at most one phase.
	 */
	@Override
	 public boolean touchDown(InputEvent event, float x, float y,
			   int pointer, int button){
			  
			  if (select != "SacarFin" && gameplay.dado > 0){  //FASE SACAR
				  // The forbidden-row check comes first, so a tap on such a row only shows a
				  // message and spends no dado.
				  if(LineasProhibidas()){
					  game.mNativeFunctions.Mensaje("Coloca el Arma en otra linea.");
				  }
				  else if ( PrimeraLinea() && celdaNoOcupada() && !numArmasSobrepasado()){  //Primera linea en blanco
					  Sacar();
					  if(gameplay.rol.equals("Atacante"))  gameplay.nArmasAtacante++;
					  else gameplay.nArmasDefensor++;
					  gameplay.dado--;
					  if (gameplay.dado <= 0)
						  game.mNativeFunctions.Alerta("FASE:", "MOVER");
				  	}
				  else if (numArmasSobrepasado()){
					  game.mNativeFunctions.Mensaje("FASE SACAR: n\u00ba de Armas sobrepasado.");
					  // Zeroing dado ends placement at once, so later taps fall through to the
					  // move phase.
					  gameplay.dado = 0;
				  	}
				  else if(!PuedoSacar()){
					  game.mNativeFunctions.Alerta("FASE:", "MOVER");
					  gameplay.dado = 0;
				  }else game.mNativeFunctions.Mensaje("FASE SACAR: coloca el Arma en primera linea.");
			  }
			  else if(!bloqMover && !finFaseMover() && !gameplay.Ataque){//FASE MOVIMIENTO
				  if(LineasProhibidas()){
					  game.mNativeFunctions.Mensaje("Coloca el Arma en otra linea.");
				  }
				  else if ( !celdaNoOcupada() && ((gameplay.rol.equals("Atacante") && EsAtacante(guardado)) || 
						  gameplay.rol.equals("Defensor") && EsDefensor(guardado)) && gameplay.guardadoMovida.equals("-") ){  //Si hay un arma
					  gameplay.guardadoMovida = guardado;
					  gameplay.guardadoMovidaVida = vida;
					  gameplay.guardadoMovidaFila = fila;
					  gameplay.guardadoMovidaCol = columna;
					  texture = null; //quita la imagen de guerrero
					  guardado = "-";
					  vida = 0;
					  ataque = 0;
					  gameplay.area = true; //habilitado el booleano para saber si está seleccionada un arma
				   }
				  else if ( celdaNoOcupada() && compruebaDistMover() && gameplay.area){ //Si tiene area para poder mover.
					  Actualiza(gameplay.guardadoMovida, gameplay.guardadoMovidaVida);	
					  gameplay.nArmasMOVIDAS++;
					  gameplay.guardadoMovida = "-";
					  bloqMover = true;
					  gameplay.area = false; //Se acaba con el area.
					  gameplay.Ataque = true;
					  gameplay.guardadoAtaque = guardado;
					  gameplay.guardadoAtaquePuntosAtaque = ataque;
					  gameplay.guardadoAtaqueFila = fila;
					  gameplay.guardadoAtaqueCol = columna;
					  gameplay.areaAtaque = true; 
					  bloqAtaque = true;
					  gameplay.nArmasATACADO++;
					}
				  }
			  else if(gameplay.Ataque){//FASE DE ATAQUE
				  if(!bloqAtaque){//La celda que acaba de mover no puede atacarse a sí misma
					  // The target must hold an enemy piece within the attacker's reach. A tap
					  // that fails any of these tests ends the attack with no damage, through the
					  // else branch below.
					  if ( !celdaNoOcupada() && ((gameplay.rol.equals("Atacante") && EsDefensor(guardado)) || 
							  gameplay.rol.equals("Defensor") && EsAtacante(guardado)) && compruebaDistAtaque()){ //Descubro EL TIPO DE ATAQUE
						  // A Muralla tapped by the Defensor role is not damaged. Example: a
						  // target with vida 3 hit by attack 2 keeps 1; hit by attack 3 it drops
						  // to 0 and is destroyed.
						  if(!guardado.equals("Muralla") || !gameplay.rol.equals("Defensor"))//LA MURALLA ES UN FORZADOR
							  vida = vida - gameplay.guardadoAtaquePuntosAtaque;
						  // A destroyed Muralla sets heGanado and marks the cell with a fire
						  // image. Any other destroyed piece is cleared and taken off the
						  // opponent's piece count.
						  if(vida <= 0){
							  if(guardado.equals("Muralla")){
								  gameplay.heGanado = true;
								  int Alto = (int) game.AltoPantalla;
								  int Ancho =  (int) game.AnchoPantalla;
								  int AnchoBoton;
								  // An aspect ratio between 1.76 and 1.78 (about 16:9) uses a
								  // button width of 0.14 of the screen height, and other ratios
								  // use 0.13. The offsets are 6% of the height and 12% of the
								  // width. For example, at 1920x1080 in the first branch,
								  // AnchoBoton is 151, Alto 64 and Ancho 230, so the fire image is
								  // placed at x 381 and, for columna 2, y 366.
								  if(game.AnchoPantalla/game.AltoPantalla>=1.76 && game.AnchoPantalla/game.AltoPantalla<=1.78){
										AnchoBoton = (int) (0.14 * game.AltoPantalla); //para que salgan iguales
										Alto = (int) (Alto * 0.06);
										Ancho =  (int) (Ancho * 0.12);
								  }else{ //To screens with no 16:9
										AnchoBoton = (int) (0.13 * game.AltoPantalla); //para que salgan iguales
										Alto = (int) (Alto * 0.06);
										Ancho =  (int) (Ancho * 0.12);
								  }
								  Image img = new Image(gameplay.Fuego);
								  img.setBounds((Ancho + AnchoBoton), columna * AnchoBoton + Alto, AnchoBoton, AnchoBoton);
								  gameplay.stage.addActor(img);
								  game.mNativeFunctions.Mensaje("FASE ATAQUE: Destruido. F="+fila+" C="+columna);
							  }else{
								  texture = null; //quita la imagen de guerrero
								  guardado = "-";
								  vida = 0;
								  ataque = 0;
								  game.mNativeFunctions.Mensaje("FASE ATAQUE: Destruido. F="+fila+" C="+columna);
								  if(gameplay.rol.equals("Atacante"))
									gameplay.nArmasDefensor--;
								  else gameplay.nArmasAtacante--;
								  }
							  }
						  // Shown after every hit, including the destroyed case, with the target's
						  // remaining vida.
						  game.mNativeFunctions.Mensaje("FASE ATAQUE: Vida:"+vida+" F="+fila+" C="+columna);
						  
						  // Attack state is cleared whether or not the target was destroyed, so
						  // each move allows one attack.
						  gameplay.guardadoAtaque = "-"; //ya atacó lo pongo en -
						  gameplay.areaAtaque = false;
						  gameplay.Ataque = false;
					  	}
					  else{
						  gameplay.guardadoAtaque = "-"; //ya atacó lo pongo en -
						  gameplay.areaAtaque = false;
						  gameplay.Ataque = false;
					  	}
					  if(finFaseAtacar())
						  game.mNativeFunctions.Alerta("Fin de su turno:", "Envie su TURNO al enemigo...\nPulse \"Fin de mi turno\" ");
					}
				}
			  else if(finFaseAtacar()){
				  game.mNativeFunctions.Alerta("Fin de su turno:", "Envie su TURNO al enemigo...\nPulse \"Fin de mi turno\" ");
			  }

		return true;
	 
			}
	
	/**
	 * True once the current role's piece count has reached Tabla.maxNumArmas.
	 */
	private boolean numArmasSobrepasado() {
		boolean resultado = true;
		if(gameplay.rol.equals("Atacante"))	{
			if (gameplay.nArmasAtacante < Tabla.maxNumArmas) resultado = false;
		}else{
			if (gameplay.nArmasDefensor < Tabla.maxNumArmas) resultado = false;
		}
		return resultado;
	}

	/**
	 * Atacante may not use rows 0 and 1; Defensor may not use row 1.
	 */
	private boolean LineasProhibidas() {
		if ((gameplay.rol.equals("Atacante") && (fila == 0 || fila == 1)) || (gameplay.rol.equals("Defensor") && (fila == 1)))
			return true;
		else
			return false;
	}

	/**
	 * The first line is row 7 for Atacante and row 0 for Defensor.
	 */
	private boolean PrimeraLinea() {
		if ( (gameplay.rol.equals("Atacante") && fila==7) || (gameplay.rol.equals("Defensor") && fila==0) ){
			return true;
		} 
		else return false;
	}

	
	/**
	 * Public because PuedoSacar calls it on the other listeners of the same row.
	 */
	public boolean celdaNoOcupada() { //Si esta en blanco o -
		if (guardado.equals("") || guardado.equals("-"))
			return true;
		else
			return false;
	}
	
	/**
	 * Scans the tapped row through gameplay.tablero.casillasListener for a free cell. Off the
	 * role's first line it always returns true.
	 */
	private boolean PuedoSacar() {
		boolean resultado = true;
		if (gameplay.rol.equals("Atacante") && fila == 7) {
			for (int c = 0; c < gameplay.tablero.anchoCASILLA; c++)
				if (gameplay.tablero.casillasListener[fila][c].celdaNoOcupada()){
					return resultado;
					}
			return false;
		} else {
			if (gameplay.rol.equals("Defensor") && fila == 0) {
				for (int c = 0; c < gameplay.tablero.anchoCASILLA; c++)
					if (gameplay.tablero.casillasListener[fila][c]
							.celdaNoOcupada())
						return resultado;
				return false;
			}
		}
		return resultado;
	}
	
	/**
	 * Fills this cell from the Tabla stats of the selected piece, with full life.
	 */
	private void Sacar() { //Saca el arma seleccionada o, si no hay, la básica de su rol
		if(select=="Guerrero"){
			texture = gameplay.Guerrero;
			guardado = "Guerrero";//Uno débil
			vida = Tabla.vidaGuerrero;
			ataque = Tabla.ataqueGuerrero;
			}
		else if(select=="Guerrero2"){
			texture = gameplay.Guerrero2;
			guardado = "Guerrero2";
			vida = Tabla.vidaGuerrero2;
			ataque = Tabla.ataqueGuerrero2;
		}
		else if(select=="Caballo"){
			texture = gameplay.Caballo;
			guardado = "Caballo";
			vida = Tabla.vidaCaballo;
			ataque = Tabla.ataqueCaballo;
			}
		else if(select=="GuerreroIzq"){//Defensor												
				texture = gameplay.GuerreroIzq;
				guardado = "GuerreroIzq";//Uno débil
				vida = Tabla.vidaGuerrero;
				ataque = Tabla.ataqueGuerrero; 
			}
		else if(select=="Guerrero2Izq"){
				texture = gameplay.Guerrero2Izq;
				guardado = "Guerrero2Izq";
				vida = Tabla.vidaGuerrero2;
				ataque = Tabla.ataqueGuerrero2;
			}
		else if(select=="CaballoIzq"){
				texture = gameplay.CaballoIzq;
				guardado = "CaballoIzq";
				vida = Tabla.vidaCaballo;
				ataque = Tabla.ataqueCaballo;
			}
		else if(gameplay.rol.equals("Atacante")){
			texture = gameplay.Guerrero;
			guardado = "Guerrero";//Uno débil
			vida = Tabla.vidaGuerrero;
			ataque = Tabla.ataqueGuerrero;
		}
		else{ //defensor
			texture = gameplay.GuerreroIzq;
			guardado = "GuerreroIzq";//Uno débil
			vida = Tabla.vidaGuerrero;
			ataque = Tabla.ataqueGuerrero; 
		}
	}
	
	/**
	 * Rebuilds the cell from a piece name and a given life: vida keeps the value passed in, while
	 * ataque comes from Tabla. A Muralla has no texture and at vida 0 or less gets the fire image,
	 * placed as in touchDown. An unknown name empties the cell.
	 */
	public void Actualiza(String arma, int vidaArma){
		vida = vidaArma;
		if(arma.equals("Guerrero")){
			texture = gameplay.Guerrero;
			guardado = "Guerrero";//Uno débil
			ataque = Tabla.ataqueGuerrero;
			}
		else if(arma.equals("Guerrero2")){
			texture = gameplay.Guerrero2;
			guardado = "Guerrero2";
			ataque = Tabla.ataqueGuerrero2;
		}
		else if(arma.equals("Caballo")){
			texture = gameplay.Caballo;
			guardado = "Caballo";
			ataque = Tabla.ataqueCaballo;
			}
		else if(arma.equals("GuerreroIzq")){												
				texture = gameplay.GuerreroIzq;
				guardado = "GuerreroIzq";//Uno débil
				ataque = Tabla.ataqueGuerrero; 
			}
		else if(arma.equals("Guerrero2Izq")){
				texture = gameplay.Guerrero2Izq;
				guardado = "Guerrero2Izq";
				ataque = Tabla.ataqueGuerrero2;
			}
		else if(arma.equals("CaballoIzq")){
				texture = gameplay.CaballoIzq;
				guardado = "CaballoIzq";
				ataque = Tabla.ataqueCaballo;
			}
		else if(arma.equals("Muralla")){//Celda ocupada con muralla
			texture = null;
			guardado = "Muralla";
			ataque = 0;
			if(vida <= 0){//Fuego
				int Alto = (int) game.AltoPantalla;
				int Ancho =  (int) game.AnchoPantalla;
				int AnchoBoton;
				if(game.AnchoPantalla/game.AltoPantalla>=1.76 && game.AnchoPantalla/game.AltoPantalla<=1.78){
					AnchoBoton = (int) (0.14 * game.AltoPantalla); //para que salgan iguales
					Alto = (int) (Alto * 0.06);
					Ancho =  (int) (Ancho * 0.12);
					}
				else{ 
					AnchoBoton = (int) (0.13 * game.AltoPantalla); //para que salgan iguales
					Alto = (int) (Alto * 0.06);
					Ancho =  (int) (Ancho * 0.12);
					}
				Image img = new Image(gameplay.Fuego);
				img.setBounds((Ancho + AnchoBoton), columna * AnchoBoton + Alto, AnchoBoton, AnchoBoton);
				gameplay.stage.addActor(img);
			}
		}
		else{
			texture = null;
			guardado = "-";
			vida = 0;
			ataque = 0;
		}
	}
	
	/**
	 * Muralla appears in both this list and EsDefensor.
	 */
	public boolean EsAtacante(String nombre){
		return nombre.equals("Guerrero") || nombre.equals("Guerrero2") || nombre.equals("Caballo") || nombre.equals("Muralla");
	}
	public boolean EsDefensor(String nombre){
		return nombre.equals("GuerreroIzq") || nombre.equals("Guerrero2Izq") || nombre.equals("CaballoIzq") || nombre.equals("Muralla");
	}
	
	public void DesbloqueaMOVER(){
		bloqMover = false;
	}
	
	/**
	 * True once the moved count reaches the role's piece count; with zero pieces (0 <= 0) it is
	 * true at once.
	 */
	public boolean finFaseMover(){
		if( (gameplay.rol.equals("Atacante") && gameplay.nArmasAtacante <= gameplay.nArmasMOVIDAS) || 
				(gameplay.rol.equals("Defensor") && gameplay.nArmasDefensor <= gameplay.nArmasMOVIDAS))
			return true;
		else return false;
	}
	
	public boolean finFaseAtacar(){
		if( (gameplay.rol.equals("Atacante") && gameplay.nArmasAtacante <= gameplay.nArmasATACADO) || 
				(gameplay.rol.equals("Defensor") && gameplay.nArmasDefensor <= gameplay.nArmasATACADO))
			return true;
		else return false;
	}
	
	/**
	 * Uses the Manhattan distance from the held piece's origin. For example, from (7,3) to (5,4)
	 * the distance is 2+1=3. A name with no move stat gets distance 0, so only the origin cell
	 * qualifies.
	 */
	public boolean compruebaDistMover(){ //MIRAR SOLO A LA CELDA guardadoMovida
		int dist;
		String arma = gameplay.guardadoMovida;
		if(arma.equals("Guerrero") || arma.equals("GuerreroIzq"))
			dist = Tabla.distMoverGuerrero;
		else if(arma.equals("Guerrero2") || arma.equals("Guerrero2Izq"))
			dist = Tabla.distMoverGuerrero2;
		else if(arma.equals("Caballo") || arma.equals("CaballoIzq"))
			dist = Tabla.distMoverCaballo;
		else dist = 0;
		if ( (Math.abs(fila - gameplay.guardadoMovidaFila) + Math.abs(columna - gameplay.guardadoMovidaCol)) <= dist)
			return true;
		else return false;
	}
	
	/**
	 * Same Manhattan test using the attacker's reach. When the target is out of reach, it also
	 * clears guardadoAtaque and areaAtaque.
	 */
	public boolean compruebaDistAtaque(){
		boolean resultado = false;
		int dist;
		String arma = gameplay.guardadoAtaque;
		if(arma.equals("Guerrero") || arma.equals("GuerreroIzq"))
			dist = Tabla.alcanceGuerrero;
		else if(arma.equals("Guerrero2") || arma.equals("Guerrero2Izq"))
			dist = Tabla.alcanceGuerrero2;
		else if(arma.equals("Caballo") || arma.equals("CaballoIzq"))
			dist = Tabla.alcanceCaballo;
		else dist = 0;
		if ( (Math.abs(fila - gameplay.guardadoAtaqueFila) + Math.abs(columna - gameplay.guardadoAtaqueCol)) <= dist){
			resultado = true;
			}
		else{
			gameplay.guardadoAtaque = "-";
			gameplay.areaAtaque = false;
		}
		return resultado;
	}
	
	/**
	 * Full life for a piece name, with 1 for any name not listed.
	 */
	public int VidaTotal(String nombre){
        return (nombre == "Guerrero" || nombre == "GuerreroIzq") ? Tabla.vidaGuerrero :
            ((nombre == "Guerrero2" || nombre == "Guerrero2Izq") ? Tabla.vidaGuerrero2 :
                ((nombre == "Caballo" || nombre == "CaballoIzq") ? Tabla.vidaCaballo :
                    ((nombre == "Muralla") ? Tabla.maxVidaMuralla : 1 )));
    }
	
}
