/*
 * Runs the game on the desktop and answers the screens' platform calls from ServicioPartidas, one
 * game at a time. Opening a game (abre, or CheckGames on the rival's turn) fills partida and
 * turno. onDoneClicked then writes the board and takes back the new counter, and CheckGameLOAD
 * rereads the file on every call, reopening the game only when the turn has come back with a
 * counter not seen yet. The screens learn each outcome through protocolo and partidaActualizada.
 * onDoneClicked needs a game opened first.
 */
package com.me.AsaltoV1;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.me.AsaltoV1.servicio.ServicioPartidas;
import com.me.AsaltoV1.servicio.ServicioPartidas.Partida;

/**
 * Arranque de escritorio. Hace de plataforma (NativeFunctions) como el lanzador del movil y abre
 * el juego en una ventana de 1280x720. Argumentos: el nombre del jugador (la cuenta con la que
 * Conecta inicia sesion; sin nombre no hay sesion) y el amigo al que invita AMIGO.
 */
public class Main implements NativeFunctions {

	/**
	 * Null when started without arguments; Conecta then leaves the session closed.
	 */
	private final String jugador;
	private final String amigo;
	/**
	 * Built together with Main, so the games folder comes from asalto.partidas as it is at that
	 * moment; the tests set the property before creating their Main.
	 */
	private final ServicioPartidas servicio = new ServicioPartidas();
	/**
	 * Only Conecta turns this on, and only for a non-empty name.
	 */
	private boolean conectado = false;
	/**
	 * The game open or being waited on; every abre and CheckGames replaces it, and it becomes null
	 * once its file disappears.
	 */
	private Partida partida;
	// Las pantallas comparan el protocolo con "" (nada) y con "Cancelado".
	private String protocolo = "";
	/**
	 * Main itself only ever sets this to true, in CheckGameLOAD; turning it off is left to
	 * setPartidaActualizada.
	 */
	private boolean partidaActualizada = false;
	// Ultimo contador de turnos visto de la partida actual.
	private int turno = 0;

	public Main(String jugador, String amigo) {
		this.jugador = jugador;
		this.amigo = amigo;
	}

	public static void main(String[] args) {
		// args[0] is the player and args[1] the friend; a missing argument becomes null, so a
		// single argument "ana" plays as ana without a friend.
		new LwjglApplication(new AsaltoV1(new Main(args.length > 0 ? args[0] : null, args.length > 1 ? args[1] : null)), ventana());
	}

	/**
	 * Shared with the tests, which take this configuration and change only forceExit.
	 */
	public static LwjglApplicationConfiguration ventana() {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "AsaltoV1";
		cfg.width = 1280;
		cfg.height = 720;
		return cfg;
	}

	@Override
	public void Conecta() {
		conectado = servicio.conecta(jugador);
	}

	@Override
	public void Desconectar() {
		conectado = false;
	}

	@Override
	public boolean isSignedIn() {
		return conectado;
	}

	@Override
	public void reconnectClient() {
		// Retries the sign-in only while not connected, so calls after a success do nothing.
		if (!conectado) Conecta();
	}

	@Override
	public void Mensaje(String Mensaje) {
		Gdx.app.log("Mensaje", Mensaje);
	}

	@Override
	public void Alerta(String Titulo, String Mensaje) {
		Gdx.app.log("Alerta", Titulo + " " + Mensaje);
	}

	@Override
	public void openURL(String URL_name) {
		Gdx.net.openURI(URL_name);
	}

	@Override
	public String getProtocolo() {
		return protocolo;
	}

	@Override
	public void setProtocolo(String Protocolo) {
		protocolo = Protocolo;
	}

	@Override
	public boolean getPartidaActualizada() {
		return partidaActualizada;
	}

	@Override
	public void setPartidaActualizada(boolean Partida) {
		partidaActualizada = Partida;
	}

	@Override
	public int getTurno() {
		return turno;
	}

	@Override
	public String getRol() {
		if (partida == null) return "";
		// The seat decides the role: whoever created the game attacks, whoever joined or was
		// invited defends. With ana creating and beto joining, ana gets Atacante and beto
		// Defensor.
		return jugador.equals(partida.creador) ? "Atacante" : "Defensor";
	}

	@Override
	public boolean esMiTurno() {
		// Uses turnoDe as it was last loaded into partida; the file is not reread here.
		return partida != null && jugador.equals(partida.turnoDe);
	}

	@Override
	public void JugarRandomPlayer() {
		// An open game can only be taken once its creator has sent a first turn: crea puts the
		// turn on the creator, and uneAbierta only accepts an empty turnoDe, which juega leaves
		// when it passes the turn to the empty seat. Until then a second player creates a game of
		// their own.
		Partida p = servicio.uneAbierta(jugador);
		abre(p != null ? p : servicio.crea(jugador, null));
	}

	@Override
	public void JugarSelectPlayer() {
		// Sin amigo el selector se cierra sin elegir a nadie.
		if (amigo == null) protocolo = "Cancelado";
		else abre(servicio.crea(jugador, amigo));
	}

	@Override
	public void CheckGames() {
		// ultima gives the game with the highest numeric id in which this player holds either
		// seat; no game cancels, the own turn opens it at once, and the rival's turn waits.
		Partida p = servicio.ultima(jugador);
		if (p == null) {
			protocolo = "Cancelado";
		}
		else if (jugador.equals(p.turnoDe)) {
			abre(p);
		}
		else {
			// Turno del rival: se espera en RELOJ_TAB. SalonScreen pone RELOJ al volver de aqui,
			// asi que el cambio va al siguiente frame.
			partida = p;
			// protocolo is left as it was; the stored counter is what later lets CheckGameLOAD see
			// that the rival has moved.
			turno = p.contador;
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					AsaltoV1 juego = (AsaltoV1) Gdx.app.getApplicationListener();
					juego.setScreen(juego.RELOJ_TAB);
				}
			});
		}
	}

	@Override
	public void onDoneClicked(String Nick) {
		// The text passed as Nick becomes the game's datos; juega raises the counter, passes the
		// turn and copies the new counter into partida, so turno matches and the next
		// CheckGameLOAD does not reopen this own move. If the file is already gone, juega changes
		// nothing.
		servicio.juega(partida, jugador, Nick);
		turno = partida.contador;
	}

	@Override
	public void CheckGameLOAD() {
		// Nothing to reread before a game is opened or after a cancellation has cleared partida.
		if (partida == null) return;
		Partida p = servicio.lee(partida.id);
		if (p == null) {
			// Fichero borrado: partida cancelada.
			partida = null;
			protocolo = "Cancelado";
			partidaActualizada = true;
		}
		else if (jugador.equals(p.turnoDe) && p.contador != turno) {
			abre(p);
			partidaActualizada = true;
		}
	}

	// Abre una partida en el turno de este jugador. Sin datos aun, una palabra sin ';' para que
	// GamePlayScreen.recibe no lea ninguna casilla.
	private void abre(Partida p) {
		// The counter stored here is what CheckGameLOAD compares against; datos is empty only
		// while nobody has played, since crea writes "" and every juega stores the text it is
		// given.
		partida = p;
		turno = p.contador;
		protocolo = p.datos.isEmpty() ? "Nueva" : p.datos;
	}
}
