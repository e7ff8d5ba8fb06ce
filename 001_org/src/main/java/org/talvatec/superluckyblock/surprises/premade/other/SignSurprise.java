/*
 * Replaces the block at the location with a sign and writes on it one message picked at random
 * from this surprise's Messages list, after its color codes are translated. The text is cut into
 * up to four lines of 15 characters, and the sign state is then forced onto the block.
 */
package org.talvatec.superluckyblock.surprises.premade.other;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.CalculationUtil;
import org.talvatec.superluckyblock.utils.ChatUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class SignSurprise extends SurpriseImpl {

    public SignSurprise(String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.Sign";
    }

    @Override
    public void execute(Player player, Location location) {
        List<String> messages = getLuckyBlockConfig().getStringList(getConfigPath() + ".Messages");
        // Coloring runs before the split, so each color code still takes two characters of a
        // line's 15.
        String message = ChatUtil.colorText(messages.get(CalculationUtil.getRandomInt(0, messages.size() - 1)));
        char[] characterArray = message.toCharArray();
        location.getBlock().setType(MaterialUtil.getMaterial("SIGN"));
        Sign sign = (Sign) location.getBlock().getState();
        int currentLine = -1;
        for (int i = 0; i < characterArray.length; i++) {
            // The counter rises before the first write, so text fills lines 0 to 3 at 15
            // characters each. A 70-character message keeps 60 characters.
            if (i % 15 == 0) {
                currentLine++;
            }
            if (currentLine >= 4) {
                break;
            }
            // Each line grows one character at a time from what getLine already holds.
            sign.setLine(currentLine, sign.getLine(currentLine) + characterArray[i]);
        }
        // Passing true writes the state even if the block's type no longer matches.
        sign.update(true);
    }
}
