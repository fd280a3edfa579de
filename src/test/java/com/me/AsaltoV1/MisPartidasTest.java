/*
 * Drives the Mis partidas button at (640, 529), which calls Main.CheckGames: with no game it
 * cancels back to the salon, on the rival's turn it waits in RELOJ_TAB, and on ana's own turn it
 * opens GAMEPLAY. beto, a second Main with ana as friend, creates and plays the games.
 */
package com.me.AsaltoV1;

import static com.me.AsaltoV1.Juego.*;
import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

public class MisPartidasTest extends JuegoDeAna {

	@Test
	public void sinPartidaYSinAmigoVuelveAlSalon() throws Exception {
		toca(468, 294);
		// With no games, ultima gives null, so Cancelado takes RELOJ back to SALON.
		toca(640, 529);
		assertSame(juego.RELOJ, juego.getScreen());
		espera(juego.SALON);
		// The friend button with no friend cancels too, and the protocol ends up reset to "".
		toca(866, 252);
		espera(juego.SALON);
		assertSame("", main.getProtocolo());
		// Un "Cancelado" armado en ejecucion tambien vuelve al salon.
		copias = true;
		toca(640, 529);
		espera(juego.SALON);
	}

	@Test
	public void enTurnoDelRivalEsperaEnRelojTableroYLuegoEnElPropioJuega() throws Exception {
		Main rival = new Main("beto", "ana");
		// beto creates a game with ana's seat taken and the turn on himself.
		rival.JugarSelectPlayer();
		copias = true;
		main.llamadas.clear();
		toca(468, 294);
		toca(640, 529);
		espera(juego.RELOJ_TAB);
		// El protocolo vacio no lleva a GAMEPLAY, y la espera no para el hilo del juego.
		assertFalse(main.llamadas.toString().contains("TURNO"));
		long antes = System.currentTimeMillis();
		// Five checks each need a frame, so finishing quickly shows the game thread keeps
		// rendering while it waits.
		for (int i = 0; i < 5; i++) espera(juego.RELOJ_TAB);
		assertTrue(System.currentTimeMillis() - antes < 4000);
		Thread.sleep(2500);
		assertSame(juego.RELOJ_TAB, juego.getScreen());
		// beto's move gives ana the turn with a new counter, which the waiting screen turns into
		// GAMEPLAY.
		rival.onDoneClicked(tablero("Atacante", false));
		espera(juego.GAMEPLAY);
		assertEquals("Defensor", partida.rol);
		assertTrue(partida.miTurno);

		toca(91, 656);
		toca(468, 294);
		toca(640, 529);
		espera(juego.GAMEPLAY);
		// Opening again on her own turn goes straight in; the counter is 1 after beto's single
		// move.
		assertEquals(1, partida.turno);
	}

	@Test
	public void canceladaEnTurnoDelRivalSigueEsperandoSinTurno() throws Exception {
		Main rival = new Main("beto", "ana");
		rival.JugarSelectPlayer();
		rival.onDoneClicked(tablero("Atacante", false));
		toca(468, 294);
		toca(640, 529);
		espera(juego.GAMEPLAY);
		// ana sends her turn and leaves, so the game is now on beto's turn.
		toca(263, 656);
		toca(91, 656);
		copias = true;
		toca(468, 294);
		toca(640, 529);
		espera(juego.RELOJ_TAB);
		// Deleting the game while waiting cancels it.
		for (File f : carpeta().listFiles()) f.delete();
		espera(juego.GAMEPLAY);
		assertFalse(partida.miTurno);
		assertEquals(0, partida.dado);
	}
}
