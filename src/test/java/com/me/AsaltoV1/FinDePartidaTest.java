/*
 * Ends games in the two ways the game knows, reaching turn 20 and receiving a board that says the
 * rival has won; touching the final screen then goes back to MAIN with the game state reset. A
 * third test leaves a running game with SALIR.
 */
package com.me.AsaltoV1;

import static com.me.AsaltoV1.Juego.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class FinDePartidaTest extends JuegoDeAna {

	// Envia el turno, y el rival (que se une la primera vez) contesta con su tablero.
	private void ronda(Main rival, boolean primera, boolean ganaElRival) throws Exception {
		toca(263, 656);
		if (primera) rival.JugarRandomPlayer();
		else rival.CheckGameLOAD();
		rival.onDoneClicked(tablero("Defensor", ganaElRival));
		esperaMiTurno();
	}

	// Tocar la pantalla final vuelve a MAIN con el estado de la partida limpio.
	private void tocaElFinYVuelveLimpio() throws Exception {
		toca(640, 360);
		assertSame(juego.MAIN, juego.getScreen());
		// assertSame against the literal: the protocol must be set back to that very "" constant,
		// not to an equal new string.
		assertSame("", main.getProtocolo());
		assertEquals(0, partida.turno);
		assertFalse(partida.FinDelJuego);
		assertEquals("", partida.m);
	}

	@Test
	public void elTurnoVeinteAcabaLaPartida() throws Exception {
		jugarAleatorio();
		Main rival = new Main("beto", null);
		// Each round adds two to the counter, ana's send and beto's reply, so ten rounds reach 20;
		// beto joins in the first round and afterwards only rereads the game.
		for (int turno = 0; turno < 20; turno += 2) {
			assertFalse(muestra("HASPERDIDOboton.png"));
			ronda(rival, turno == 0, false);
		}
		assertEquals(20, partida.turno);
		// No dice are given once the game is over.
		assertEquals(0, partida.dado);
		assertTrue(muestra("HASPERDIDOboton.png"));
		tocaElFinYVuelveLimpio();
	}

	@Test
	public void unaVictoriaRecibidaEsPartidaPerdida() throws Exception {
		jugarAleatorio();
		ronda(new Main("beto", null), true, true);
		assertTrue(partida.FinDelJuego);
		assertTrue(muestra("HASPERDIDOboton.png"));
		tocaElFinYVuelveLimpio();
	}

	@Test
	public void salirDeLaPartidaLimpiaYVuelveAMain() throws Exception {
		jugarAleatorio();
		// One tap on the attacker's entry row places a piece, as the count shows.
		tocaCasilla(7, 0);
		assertEquals(1, partida.nArmasAtacante);
		toca(91, 656);
		assertSame(juego.MAIN, juego.getScreen());
		assertSame("", main.getProtocolo());
		assertEquals(0, partida.nArmasAtacante);
		// After leaving, the next game starts with ana to move again.
		assertTrue(partida.miTurno);
		assertEquals("", partida.m);
	}
}
