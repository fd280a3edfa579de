/*
 * Runs the in-game screen of a two-player turn-based board game on a libGDX Stage. show() builds
 * the screen, takes the pending board message from the native layer and decodes it with recibe
 * into the TableroActor cells, swaps the role and rolls the die. The three piece buttons push a
 * selection string into every cell. The end-turn button sends the board text built by envia.
 * render draws highlights and health bars over the stage; while waiting it polls the native layer
 * and reloads GAMEPLAY once a new message arrives. The public fields hold per-turn state that
 * envia and the exit button reset.
 */
package com.me.AsaltoV1;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Random;

public class GamePlayScreen extends AbstractScreen 
{
	
	public Image imgSalir;
	//Pantallas y Acciones
	public Stage stage = null;
	/**
	 * Created anew in each show(); every loop here walks casillasListener[f][c] with f below
	 * altoCASILLA and c below anchoCASILLA.
	 */
	public TableroActor tablero;
	
	//Texturas
	public TextureRegion texture;
	/**
	 * Background board, picked in show() by screen aspect ratio.
	 */
	private TextureRegion tituloReg;
	public TextureRegion Boton;
	public TextureRegion FinTurnoBoton;
	public TextureRegion EsMiTurno;
	public TextureRegion SalirBoton;
	public TextureRegion TuTurno;
	
	/**
	 * When rol is Defensor, show() overwrites these three with their left-facing versions, and
	 * render then draws the swapped regions.
	 */
	public TextureRegion Guerrero;
	public TextureRegion Guerrero2;
	public TextureRegion Caballo;
	
	public TextureRegion GuerreroIzq;
	public TextureRegion Guerrero2Izq;
	public TextureRegion CaballoIzq;
	
	public TextureRegion Murallaizq;
	public TextureRegion Murallader;
	public TextureRegion Muralla;
	
	public TextureRegion Fuego;
	public TextureRegion Vida;
	
	/**
	 * Plain colour swatches drawn under cells: Verde marks move range, Rojo marks attack range and
	 * the selected button, Marron marks blocked cells.
	 */
	public TextureRegion Negro;
	public TextureRegion Blanco;
	public TextureRegion Rojo;
	public TextureRegion Verde;
	public TextureRegion Marron;
	
	//VARIABLES
	public int Alto = 0;
	/**
	 * Set in show(): Margen is 1.5% of the screen height and each button side is 15%; for a height
	 * of 1080 that gives Margen 16 and AnchoBoton 162.
	 */
	public int Ancho = 0;
	public int Margen = 0;
	public int AnchoBoton = 0;
	public int AltoBoton = 0;
	
	/**
	 * These two counts go out in envia's message, are read back by recibe, and are zeroed after
	 * each send.
	 */
	public int nArmasAtacante = 0; // Numero de armas del Atacante.
	public int nArmasDefensor = 0; // Numero de armas del Defensor.
	public int nArmasMOVIDAS = 0; // Numero de ARMAS MOVIDAS en el turno.
	public int nArmasATACADO = 0; // Numero de ARMAS ATACADAS en el turno.
	/**
	 * Rolled in show() from dadoMIN to dadoMAX inclusive; 0 means no moves, and the piece buttons
	 * then select "SacarFin".
	 */
	public int dado  = 0; // Numero DADO para las armas a mover en el turno.
	public final int dadoMAX = 3;
	public final int dadoMIN = 1;
	
	//Propiedades Movida.
	public String guardadoMovida = "-";// String Guardado.
	/**
	 * Piece name and cell whose move range render shades green; "-" means none.
	 * compruebaDistMoverColor measures from this cell.
	 */
	public int guardadoMovidaFila = 0;
	public int guardadoMovidaCol = 0; 
	
	//Propiedades Ataque.
	public String guardadoAtaque = "-";
	public int guardadoAtaqueFila= 0;
	public int guardadoAtaqueCol= 0;
	public boolean Ataque = false;
	public int guardadoMovidaVida = 0;
	public int guardadoAtaquePuntosAtaque = 0;
	
	//Propiedades Varias.
	private String mensaje="nada";
	/**
	 * Which piece button (0, 1 or 2) render redraws over red; envia sets it back to 0.
	 */
	public int ArmaColorear = 0;
	/**
	 * Gate the green and red range overlays in render.
	 */
	public boolean area = false;
	public boolean areaAtaque = false;
	public boolean heGanado = false;
	/**
	 * FinDelJuego comes from the last field of a received message; enviarFin is set by envia when
	 * this side ends the game, which stops the polling and draws the win image.
	 */
	public boolean FinDelJuego = false;
	public boolean pintaFinDelJuego = false;
	public boolean enviarFin = false;
	public String seleccionada="Guerrero";
	/**
	 * recibe sets this from the incoming message and show() then flips it, so the local side takes
	 * the opposite role. With no message, the first show() turns "Atacante" into "Defensor".
	 */
	public String rol = "Atacante";
	public boolean miTurno = true;
	/**
	 * Last message received or sent. render treats an incoming protocol equal to this as nothing
	 * new.
	 */
	public String m = "nada";
	/**
	 * Set by render when the polled message is "Cancelado" or repeats the turn number; the next
	 * show() then skips the roll and leaves dado at 0.
	 */
	public boolean cancelado = false;
	public int turno = 0;
	
	
	//Propiedades ANIMACION.
	Animation RelojAnimacion;
	Animation EsperaAnimacion;
	public NativeFunctions mNativeFunctions;
	/**
	 * Advances only while waiting and drives both looping animations.
	 */
	float elapsedTime = 1f;
	private GamePlayScreen pantallaThis;
	
	//Constructor
	public GamePlayScreen(AsaltoV1 game,NativeFunctions mNativeFunctions) 
	{
		super(game);
		// show() and envia raise alerts through this reference, while the protocol and turn calls
		// go through game.mNativeFunctions.
		this.mNativeFunctions = mNativeFunctions;
	}

	@Override
	public void show() 
	{
		//Propiedades de Pantalla
		Alto = (int)game.AltoPantalla;
		Ancho = (int)game.AnchoPantalla;
		Margen = (int)(0.015*Alto);
		AnchoBoton = (int)(0.15*Alto);
		AltoBoton = (int)(0.15*Alto);
		
		//IMAGENES
		if ((game.AnchoPantalla/game.AltoPantalla) >=1.6 && (game.AnchoPantalla/game.AltoPantalla) <=1.78)
		{	
			tituloReg = new TextureRegion(AsaltoV1.manager.get("TABLERO.png", Texture.class),1920,1080);
		}
		else
		{
			tituloReg = new TextureRegion(AsaltoV1.manager.get("TABLERO43.png", Texture.class),1400,1050);
		}
		// Each of these regions covers the top-left width x height pixels of its texture.
		SalirBoton = new TextureRegion(AsaltoV1.manager.get("SALIRboton.png", Texture.class),710,475);
		FinTurnoBoton = new TextureRegion(AsaltoV1.manager.get("FIN_TURNOboton.png", Texture.class),710,475);
		Boton = new TextureRegion(AsaltoV1.manager.get("Boton.png", Texture.class),710,475);
		EsMiTurno = new TextureRegion(AsaltoV1.manager.get("ESMITURNO.png", Texture.class),710,475);
		TuTurno = new TextureRegion(AsaltoV1.manager.get("TuTurno.png", Texture.class),1000,245);
		
		Negro = new TextureRegion(AsaltoV1.manager.get("NEGRO.png", Texture.class),512,512);
		Blanco = new TextureRegion(AsaltoV1.manager.get("BLANCO.png", Texture.class),512,512);
		Rojo = new TextureRegion(AsaltoV1.manager.get("ROJO.png", Texture.class),512,512);
		Verde = new TextureRegion(AsaltoV1.manager.get("VERDE.png", Texture.class),512,512);
		Marron = new TextureRegion(AsaltoV1.manager.get("MARRON.png", Texture.class),512,512);
		Fuego = new TextureRegion(AsaltoV1.manager.get("FUEGO2.png", Texture.class),512,630);
		Vida = new TextureRegion(AsaltoV1.manager.get("VIDA.png", Texture.class),710,475);
		
		Murallaizq = new TextureRegion(AsaltoV1.manager.get("MURALLAizq.png", Texture.class),512,512);
		Murallader = new TextureRegion(AsaltoV1.manager.get("MURALLAder.png", Texture.class),512,512);
		Muralla = new TextureRegion(AsaltoV1.manager.get("MURALLA.png", Texture.class),512,512);
		
		// The x, y, width and height arguments cut each piece out of a shared sprite sheet, one
		// sheet per facing.
		Guerrero = new TextureRegion(AsaltoV1.manager.get("GUERRERO.png", Texture.class),30,0,26,45);
		Guerrero2 = new TextureRegion(AsaltoV1.manager.get("GUERRERO.png", Texture.class),70,48,30,42);
		Caballo = new TextureRegion(AsaltoV1.manager.get("GUERRERO.png", Texture.class),228,34,77,54);
		
		GuerreroIzq = new TextureRegion(AsaltoV1.manager.get("GUERREROizq.png", Texture.class),459,0,26,45);
		Guerrero2Izq = new TextureRegion(AsaltoV1.manager.get("GUERREROizq.png", Texture.class),414,48,30,42);
		CaballoIzq = new TextureRegion(AsaltoV1.manager.get("GUERREROizq.png", Texture.class),207,34,77,54);
		
		//STAGE
		stage = new Stage(Ancho,Alto, true, game.SB);
	
		//IMAGEN DE FONDO
		Image imgFondo = new Image(tituloReg);
		imgFondo.setFillParent(true);
		stage.addActor(imgFondo);
		
		//BOTON SALIR
		Image imgSalir = new Image(SalirBoton);
		// Top-left corner, one and a half buttons wide.
		imgSalir.setBounds(Margen, (Alto - AnchoBoton - Margen), (int)(AnchoBoton*1.5), AnchoBoton);
		imgSalir.addListener(new InputListener() 
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) 
			{
				// Leaving mid-game clears the protocol, unlocks every cell and zeroes all turn and
				// end-of-game flags, so the next game starts from a blank state.
				miTurno=true;
				game.mNativeFunctions.setProtocolo("");
				turno=0;
				guardadoMovida="-";
				for(int f=0;f<tablero.altoCASILLA;f++)
				{	
					for(int c=0;c<tablero.anchoCASILLA;c++)
					{
						tablero.casillasListener[f][c].DesbloqueaMOVER();	
					}	
				}
				nArmasMOVIDAS=0;
				nArmasATACADO=0;
				nArmasAtacante=0;
				nArmasDefensor=0;
				ArmaColorear=0;
				area=false;
				areaAtaque=false;
				Ataque=false;
				guardadoMovidaVida=0;
				guardadoAtaquePuntosAtaque=0;
				m="";
				game.mNativeFunctions.setProtocolo("");
				heGanado=false;
				FinDelJuego=false;
				pintaFinDelJuego=false;
				enviarFin=false;
				cancelado=false;
				game.setScreen(game.MAIN);
				return true;
			}
		});
		stage.addActor(imgSalir);
		
		//FUNCIONA MENSAJES
		m="";
		// The message is read and then cleared at once, so it is consumed only once; m keeps it
		// for render's comparison.
		m = game.mNativeFunctions.getProtocolo();
		game.mNativeFunctions.setProtocolo("");
		turno = game.mNativeFunctions.getTurno();
		
		//TABLERO
		tablero = new TableroActor(game,this);
		// The board must exist before recibe runs, because recibe writes into its cells.
		stage.addActor(tablero);
		//RECIBE MENSAJES
		
		if (m!=null && !m.equals(""))	
		{
			recibe(m);
		}
		
		//CAMBIOS DE ROL.
		if (rol.equals("Atacante"))
		{
			rol ="Defensor";
		}
		else
		{
			rol ="Atacante";
		}
		// Play goes on while turns remain and nobody has won. Otherwise the die is 0 and a
		// GameOverActor is added with this side's heGanado.
		if(turno < Tabla.maxTurnos && heGanado ==false)
		{
			// A cancelled or repeated turn gives no roll.
			if (!cancelado)
			{
				//CALCULA DADO
				dado = randomIntDADO(dadoMIN,dadoMAX);
				if (FinDelJuego ==false)
				{
					mNativeFunctions.Alerta("***TURNO nº"+turno+"***","Has sacado un "+ dado +" mueve tus Armas");
				}
			}
			else
			{
				dado = 0;
			}
		}
		else
		{
			dado = 0;
			mNativeFunctions.Alerta("***TURNO nº"+turno+"***","Se acabo la partida..."); 
			GameOverActor fin = new GameOverActor(game,this,heGanado);
			stage.addActor(fin);
		}
		
		// BOTONES DE SELECCION DE ARMA
		//GUERRERO
		if (rol.equals("Defensor")) Guerrero = GuerreroIzq;
		// Uses Guerrero after the possible swap, so the button and render's highlight show the
		// same facing.
		Image imgGuerrero = new Image (Guerrero);
		// Buttons stack down the right edge. With a 1920x1080 screen, Margen 16 and AnchoBoton
		// 162, this one sits at (1742, 902), the next at y 724 and the horse at y 546.
		imgGuerrero.setBounds(((int)game.AnchoPantalla - Margen - AnchoBoton),((int)game.AltoPantalla - Margen - AnchoBoton), AnchoBoton, AnchoBoton);
		imgGuerrero.addListener(new InputListener() 
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) 
			{
					ArmaColorear=0;
					if (rol.equals("Defensor")) seleccionada = "GuerreroIzq";
					else  seleccionada = "Guerrero" ;
					// Once the die is spent, every button selects "SacarFin" whatever piece was
					// tapped.
					if (dado <= 0) seleccionada = "SacarFin";
					// The selection is copied into every cell, so the next cell tap acts with this
					// piece.
					for(int f=0;f<tablero.altoCASILLA;f++)
					{	
						for(int c=0;c<tablero.anchoCASILLA;c++)
						{
							tablero.casillasListener[f][c].select=seleccionada;	
						}	
					}				
					return true;
			}
		});
		stage.addActor(imgGuerrero);
		
		//GUERRERO2
		if (rol.equals("Defensor")) Guerrero2 = Guerrero2Izq;
		Image imgGuerrero2 = new Image (Guerrero2);
		// Second slot: two margins and two buttons below the top.
		imgGuerrero2.setBounds(((int)game.AnchoPantalla - Margen - AnchoBoton),((int)game.AltoPantalla - (Margen*2) - (AnchoBoton*2)), AnchoBoton, AnchoBoton);
		imgGuerrero2.addListener(new InputListener() 
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) 
			{
				ArmaColorear=1;
				if (rol.equals("Defensor")) seleccionada = "Guerrero2Izq";
				else  seleccionada = "Guerrero2";
				if (dado <= 0) seleccionada = "SacarFin";
					
				for(int f=0;f<tablero.altoCASILLA;f++)
				{	
					for(int c=0;c<tablero.anchoCASILLA;c++)
					{
						tablero.casillasListener[f][c].select=seleccionada;	
					}	
				}				
				return true;
			}
		});
		stage.addActor(imgGuerrero2);
		
		//CABALLO
		if (rol.equals("Defensor")) Caballo = CaballoIzq;
		Image imgCaballo = new Image (Caballo);
		// Third slot: three margins and three buttons below the top.
		imgCaballo.setBounds(((int)game.AnchoPantalla - Margen - AnchoBoton),((int)game.AltoPantalla - (Margen*3) - (AnchoBoton*3)), AnchoBoton, AnchoBoton);
		imgCaballo.addListener(new InputListener() 
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) 
			{
				ArmaColorear=2;
				if (rol.equals("Defensor")) seleccionada = "CaballoIzq";
				else  seleccionada = "Caballo";
				if (dado <= 0) seleccionada = "SacarFin";
					
				for(int f=0;f<tablero.altoCASILLA;f++)
				{	
					for(int c=0;c<tablero.anchoCASILLA;c++)
					{
						tablero.casillasListener[f][c].select=seleccionada;	
					}	
				}				
				return true;
			}
		});
		stage.addActor(imgCaballo);
		
		//BOTON FIN DE TURNO.
		pantallaThis = this;
		Image imgFinTurno = new Image (Boton);
		imgFinTurno.setBounds(Margen*2+(int)(AnchoBoton*1.5),(Alto - AnchoBoton - Margen), (int)(AnchoBoton*1.5), AnchoBoton);
		imgFinTurno.addListener(new InputListener() 
		{
				@Override
				public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) 
				{
					// Sends at most once per turn: miTurno turns false right after the send, and
					// no send happens after the game has ended.
					if (miTurno && FinDelJuego==false)
					{
						// envia serializes the board and resets turn state before the native layer
						// gets the text.
						game.mNativeFunctions.onDoneClicked(envia());
						miTurno = false;
					}
					return true;
				
								
				}
			});
		stage.addActor(imgFinTurno);
		
		//ANIMACION
		RelojAnimacion = new Animation(0.3f,
		(new TextureRegion(AsaltoV1.manager.get("EsperaTe1.png", Texture.class),680,285)),
		(new TextureRegion(AsaltoV1.manager.get("EsperaTe2.png", Texture.class),680,285)),
		(new TextureRegion(AsaltoV1.manager.get("EsperaTe3.png", Texture.class),680,285)),
		(new TextureRegion(AsaltoV1.manager.get("EsperaTe4.png", Texture.class),680,285)));
			
		// Four frames at 0.3 s each loop every 1.2 s, keyed by elapsedTime.
		EsperaAnimacion = new Animation(0.3f,
		(new TextureRegion(AsaltoV1.manager.get("Espera1.png", Texture.class),1000,245)),
		(new TextureRegion(AsaltoV1.manager.get("Espera2.png", Texture.class),1000,245)),
		(new TextureRegion(AsaltoV1.manager.get("Espera3.png", Texture.class),1000,245)),
		(new TextureRegion(AsaltoV1.manager.get("Espera4.png", Texture.class),1000,245)));
				
		//INPUT
		Gdx.app.getInput().setCatchBackKey(true);
		// Catching Back and Menu keeps those keys from leaving the app; the stage then gets all
		// input.
		Gdx.app.getInput().setCatchMenuKey(true);
		Gdx.input.setInputProcessor(stage);
		
	}

	@Override
	public void render(float delta) 
	{
		//Dibujamos el stage con todos los actores
		stage.act();
		stage.draw();
		game.SB.begin();
			
		// The selected button is redrawn over a red square, covering its stage image.
		if (ArmaColorear == 0)
		{
			game.SB.draw(Rojo,((int)game.AnchoPantalla - Margen - AnchoBoton),((int)game.AltoPantalla - Margen - AnchoBoton), AnchoBoton, AnchoBoton);
			game.SB.draw(Guerrero,((int)game.AnchoPantalla - Margen - AnchoBoton),((int)game.AltoPantalla - Margen - AnchoBoton), AnchoBoton, AnchoBoton);
		}
		else if (ArmaColorear==1)
		{
			game.SB.draw(Rojo,((int)game.AnchoPantalla - Margen - AnchoBoton),((int)game.AltoPantalla - (Margen*2) - (AnchoBoton*2)), AnchoBoton, AnchoBoton);
			game.SB.draw(Guerrero2,((int)game.AnchoPantalla - Margen - AnchoBoton),((int)game.AltoPantalla - (Margen*2) - (AnchoBoton*2)), AnchoBoton, AnchoBoton);
		}
		else if (ArmaColorear==2)
		{
			game.SB.draw(Rojo,((int)game.AnchoPantalla - Margen - AnchoBoton),((int)game.AltoPantalla - (Margen*3) - (AnchoBoton*3)), AnchoBoton, AnchoBoton);
			game.SB.draw(Caballo,((int)game.AnchoPantalla - Margen - AnchoBoton),((int)game.AltoPantalla - (Margen*3) - (AnchoBoton*3)), AnchoBoton, AnchoBoton);
		}
			
		// Cell layers in drawing order: move range, attack range, blocked mark, piece with health
		// bar, wall health bar; each later layer covers the earlier ones.
		for(int f=0;f<tablero.altoCASILLA;f++)
		{	
			for(int c=0;c<tablero.anchoCASILLA;c++)
			{
				if(area==true)
				{
					if (this.compruebaDistMoverColor(f, c))
					{
					game.SB.draw(Verde,  tablero.casillasListener[f][c].Ancho, tablero.casillasListener[f][c].Alto , tablero.casillasListener[f][c].botonAncho,tablero.casillasListener[f][c].botonAncho);	
					}
				}
				if (areaAtaque == true)
				{
					if (this.compruebaDistAtaqueColor(f, c))
					{
					game.SB.draw(Rojo,  tablero.casillasListener[f][c].Ancho, tablero.casillasListener[f][c].Alto , tablero.casillasListener[f][c].botonAncho,tablero.casillasListener[f][c].botonAncho);	
					}
				}
				if(tablero.casillasListener[f][c].bloqMover == true)
				{
					game.SB.draw(Marron,  tablero.casillasListener[f][c].Ancho, tablero.casillasListener[f][c].Alto , tablero.casillasListener[f][c].botonAncho,tablero.casillasListener[f][c].botonAncho);	
				}
				if (tablero.casillasListener[f][c].texture != null)
				{
					game.SB.draw(tablero.casillasListener[f][c].texture,  tablero.casillasListener[f][c].Ancho, tablero.casillasListener[f][c].Alto , tablero.casillasListener[f][c].botonAncho,tablero.casillasListener[f][c].botonAncho);	
					// The bar width is the share of health left: vida 3 out of a VidaTotal of 6
					// gives half the cell width, and the bar is 10% of the cell high.
					double por = (double)tablero.casillasListener[f][c].vida/(tablero.casillasListener[f][c].VidaTotal(tablero.casillasListener[f][c].guardado));
					game.SB.draw(Vida,  tablero.casillasListener[f][c].Ancho, tablero.casillasListener[f][c].Alto , (int)(tablero.casillasListener[f][c].botonAncho*por),(int)(tablero.casillasListener[f][c].botonAncho*0.1));
				}
				if (tablero.casillasListener[f][c].guardado.equals("Muralla"))
				{
					double por = (double)tablero.casillasListener[f][c].vida/(tablero.casillasListener[f][c].VidaTotal(tablero.casillasListener[f][c].guardado));
					// A wall with vida at or below 0 draws no bar, rather than one with a negative
					// width.
					if (por<=0) por=0; 
					game.SB.draw(Vida,  tablero.casillasListener[f][c].Ancho, tablero.casillasListener[f][c].Alto , (int)(tablero.casillasListener[f][c].botonAncho*por),(int)(tablero.casillasListener[f][c].botonAncho*0.1));
				}
				
			}	
		}
		
		// BOTON FIN DE TURNO o ESPERA
		if (miTurno==true)
		{
			// On this side's turn, the end-turn art and the "your turn" banner cover the plain
			// button.
			game.SB.draw(FinTurnoBoton, Margen*2+(int)(AnchoBoton*1.5),(Alto - AnchoBoton - Margen), (int)(AnchoBoton*1.5), AnchoBoton);
			game.SB.draw(TuTurno,Margen*3+((int)(AnchoBoton*1.5)*2),(Alto - AnchoBoton - Margen),(int)(AnchoBoton*1.5)*3, AnchoBoton);
		}
		else
		{
			// While waiting, the wait art replaces the button and the animations advance.
			game.SB.draw(EsMiTurno, Margen*2+(int)(AnchoBoton*1.5),(Alto - AnchoBoton - Margen), (int)(AnchoBoton*1.5), AnchoBoton);
			elapsedTime+=Gdx.graphics.getDeltaTime();
			if (enviarFin == false)
			{
				TextureRegion R = RelojAnimacion.getKeyFrame(elapsedTime, true);
				TextureRegion E = EsperaAnimacion.getKeyFrame(elapsedTime, true);
				game.SB.draw(R, Ancho/2 - ((int)(AnchoBoton*1.25)*3)/2, (Alto/3 ), (int)(AnchoBoton*1.25)*3,(AltoBoton*3));
				game.SB.draw(E,Margen*3+((int)(AnchoBoton*1.5)*2),(Alto - AnchoBoton - Margen),(int)(AnchoBoton*1.5)*3, AnchoBoton);
				// A message counts as new only when the native layer marks the game updated, the
				// protocol is not empty, and it differs from m, which holds this side's own last
				// send.
				game.mNativeFunctions.CheckGameLOAD();
				if (game.mNativeFunctions.getPartidaActualizada()==true && !"".equals(game.mNativeFunctions.getProtocolo()) && !game.mNativeFunctions.getProtocolo().equals(m)) 
				{
					// A cancellation or an unchanged turn number puts the own last message back
					// and reloads with cancelado set, so show() rebuilds the board from it and
					// rolls no die.
					if ("Cancelado".equals(game.mNativeFunctions.getProtocolo()) || game.mNativeFunctions.getTurno() == turno)
					{
						miTurno=false;
						cancelado = true;
						game.mNativeFunctions.setProtocolo(m);
						game.mNativeFunctions.setPartidaActualizada(false);
						game.setScreen(game.GAMEPLAY);
					}
					else 
					{
						// Otherwise it is the opponent's move: reloading makes show() decode the
						// new protocol and hand the turn back here.
						miTurno=true;
						cancelado = false;
						game.mNativeFunctions.setPartidaActualizada(false);
						game.setScreen(game.GAMEPLAY);
					}
				}
			}
		}
		// Checked every frame: the die stays 0 and the win image covers the screen.
		if (enviarFin ==true)
		{
			dado = 0;
			TextureRegion Ganado = new TextureRegion(AsaltoV1.manager.get("HASGANADOboton.png", Texture.class),710,475);
			game.SB.draw(Ganado, 0,0,(int)game.AnchoPantalla,(int)game.AltoPantalla);
		}
		// Set from a received message whose last field is not "false": the loss image covers the
		// screen.
		if (FinDelJuego ==true)
		{
			dado = 0;
			TextureRegion Perdido = new TextureRegion(AsaltoV1.manager.get("HASPERDIDOboton.png", Texture.class),710,475);
			game.SB.draw(Perdido, 0,0,(int)game.AnchoPantalla,(int)game.AltoPantalla);
		}
		game.SB.end();
	}
	
	/**
	 * True when cell (f,c) is within the saved piece's move distance in Manhattan steps. A Caballo
	 * at (2,3) reaches (4,4) if distMoverCaballo is at least 2+1=3. An unknown name leaves the
	 * limit at 0, so only the saved cell itself passes.
	 */
	public boolean compruebaDistMoverColor(int f, int c) 
	{
		int limite=0;
		String a = guardadoMovida;
		
		if (a.equals("Guerrero") || a.equals("GuerreroIzq")) limite = Tabla.distMoverGuerrero;
		if (a.equals("Guerrero2") || a.equals("Guerrero2Izq")) limite = Tabla.distMoverGuerrero2;
		if (a.equals("Caballo") || a.equals("CaballoIzq")) limite = Tabla.distMoverCaballo;
		
		return (Math.abs(f-guardadoMovidaFila)+Math.abs(c-guardadoMovidaCol)<=limite);
	}
	
	/**
	 * Same Manhattan test as the move check, using the piece's attack reach from the saved attack
	 * cell.
	 */
	public boolean compruebaDistAtaqueColor(int f, int c) 
	{
		int limite=0;
		String a = guardadoAtaque;
		
		if (a.equals("Guerrero") || a.equals("GuerreroIzq")) limite = Tabla.alcanceGuerrero;
		if (a.equals("Guerrero2") || a.equals("Guerrero2Izq")) limite = Tabla.alcanceGuerrero2;
		if (a.equals("Caballo") || a.equals("CaballoIzq")) limite = Tabla.alcanceCaballo;
		
		return (Math.abs(f-guardadoAtaqueFila)+Math.abs(c-guardadoAtaqueCol)<=limite);
	}
	

	/**
	 * Builds the outgoing board text and then resets turn state. Cells go row by row as
	 * "name$vida;", followed by "rol;nArmasAtacante;nArmasDefensor;heGanado;", e.g.
	 * "...Muralla$10;Atacante;2;1;false;".
	 */
	public String envia()
	{
		String m = "";
		// When this send is the last turn or a win, the game-over actor appears and enviarFin
		// stops the waiting loop.
		if (turno >= Tabla.maxTurnos || heGanado ==true)
		{
			dado = 0;
			mNativeFunctions.Alerta("***TURNO nº"+turno+"***","Se acabo la partida..."); 
			GameOverActor fin = new GameOverActor(game,this,heGanado);
			stage.addActor(fin);
			enviarFin =true;
		}
		
		for(int f=0;f<tablero.altoCASILLA;f++)
		{	
			for(int c=0;c<tablero.anchoCASILLA;c++)
			{
				m += tablero.casillasListener[f][c].guardado + "$" + tablero.casillasListener[f][c].vida+ ";";	
			}	
		}
		m=m+rol+";"+Integer.toString(nArmasAtacante)+";"+Integer.toString(nArmasDefensor)+";"+Boolean.toString(heGanado)+";";
		// Stored so render does not take this same text, echoed back, as a new message.
		this.m = m;
		guardadoMovida = "-";
		// Every cell is unlocked for the next turn before the counters are cleared.
		for(int f=0;f<tablero.altoCASILLA;f++)
		{	
			for(int c=0;c<tablero.anchoCASILLA;c++)
			{
				tablero.casillasListener[f][c].DesbloqueaMOVER();	
			}	
		}
		
		nArmasMOVIDAS=0;
		nArmasATACADO=0;
		nArmasAtacante=0;
		nArmasDefensor=0;
		ArmaColorear=0;
		area=false;
		areaAtaque=false;
		Ataque=false;
		guardadoMovidaVida=0;
		guardadoAtaquePuntosAtaque=0;
		
		return m;
	}
	/**
	 * Reverses envia's format: cells are filled row by row until the text runs out, then four
	 * fields follow for role, the two counts and the sender's win flag.
	 */
	public void recibe(String m)
	{
		int ini=0;
		int fin=0;
		int error=-1;
		String enemigo="";
		int devuelve=0;
		int longitud=0;
		
		longitud= m.length();
		
		for(int f=0;f<tablero.altoCASILLA && ini<(longitud-1);f++)
		{	
			for(int c=0;c<tablero.anchoCASILLA && ini<(longitud-1);c++)
			{
				fin=m.indexOf(';',ini);
				if(fin!=error) 
				{
					enemigo="";
					int finTex = m.indexOf('$',ini);
					// An entry counts only if its '$' comes before the next ';'; a health that is
					// not a number becomes 0.
					if (finTex!=error && finTex<fin) 
					{
						enemigo+= m.substring(ini, finTex);
						devuelve= parseEntero(m.substring(finTex+1, fin), 0);
						tablero.casillasListener[f][c].select=enemigo;
						// Each decoded cell also gets the name as its selection and is unlocked.
						tablero.casillasListener[f][c].Actualiza(enemigo,devuelve);
						tablero.casillasListener[f][c].DesbloqueaMOVER();
						ini=fin+1;
					}
					
				}	
			}	
		}
		String rolFromMessage = "";
		fin=m.indexOf(';',ini);	
		if (fin !=error) rolFromMessage+= m.substring(ini, fin);
		// The role is set even when the field is missing, in which case it is empty; show() flips
		// it afterwards.
		rol = rolFromMessage;
		ini=fin+1;
		String ataqOFin = "";
		fin=m.indexOf(';',ini);
		if (fin !=error) ataqOFin+= m.substring(ini, fin);
		if (ataqOFin !="")
		{
			// A count that does not parse keeps the previous value.
			nArmasAtacante=parseEntero(ataqOFin, nArmasAtacante);
		}
		
		ini=fin+1;
		String defenOFin = "";
		fin=m.indexOf(';',ini);
		if (fin !=error) defenOFin+= m.substring(ini, fin);
		if (defenOFin !="")
		{
			nArmasDefensor=parseEntero(defenOFin, nArmasDefensor);
		}
		
		ini=fin+1;
		String victoria = "";
		fin=m.indexOf(';',ini);
		if (fin !=error) victoria+= m.substring(ini, fin);
		if (victoria !="")
		{
			// Any value other than "false" ends the game. The sender's win is this side's loss, so
			// the game-over actor here gets false.
			if (victoria.equals("false"))
			{
				FinDelJuego = false;
			}
			else 
			{
				FinDelJuego = true;
			}
		}
		if (FinDelJuego)
		{
			dado = 0;
			mNativeFunctions.Alerta("***TURNO nº"+turno+"***","Se acabo la partida..."); 
			GameOverActor fin2 = new GameOverActor(game,this,false);
			stage.addActor(fin2);
		}
	}
	
	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
	
	/**
	 * Returns the default instead of throwing when the text is not a whole number.
	 */
	private int parseEntero(String s, int porDefecto)
	{
		try
		{
			return Integer.parseInt(s);
		}
		catch (NumberFormatException e)
		{
			return porDefecto;
		}
	}
	
	/**
	 * nextInt(max-min+1) gives 0..max-min, and adding min shifts it; for 1 and 3 the result is 1,
	 * 2 or 3. The call needs max at least min, or nextInt throws.
	 */
	public int randomIntDADO(int min,int max)
	{
		Random rand = new Random();
		int randomNum = rand.nextInt((max - min) + 1) + min;
		return randomNum;
	}

}
