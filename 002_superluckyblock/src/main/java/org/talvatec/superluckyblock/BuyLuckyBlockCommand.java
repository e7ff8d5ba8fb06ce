package org.talvatec.superluckyblock;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.api.managers.LuckyblockManager;

public class BuyLuckyBlockCommand implements SubCommand {

	private final LuckyblockManager luckyblockManager = SuperLuckyAPI.getLuckyblockManager();

	@Override
	public void execute(CommandSender sender, String[] args) {
		try {
			if (!(sender instanceof Player)) {
				Messages.sendLocalizedWithPrefix(sender, MessageCipher.decrypt(""));
				return;
			}

			Player player = (Player) sender;

			Economy economy = SuperLuckyBlock.getEconomy();
			if (economy == null) {
				Messages.sendLocalized(player, MessageCipher.decrypt(""));
				return;
			}

			if (args.length < 1) {
				Messages.sendLocalized(player, MessageCipher.decrypt(""));
				return;
			}

			String fileName = args[0].endsWith(MessageCipher.decrypt("")) ? args[0] : args[0] + MessageCipher.decrypt("");

			if (!luckyblockManager.isLuckyBlockRegistered(fileName)) {
				Messages.sendLocalized(player, MessageCipher.decrypt(""));
				return;
			}

			Luckyblock luckyblock = luckyblockManager.getLuckyBlockByFileName(fileName);

			if (!luckyblock.isEconomyEnabled()) {
				Messages.sendLocalizedWithPrefix(sender, MessageCipher.decrypt(""));
				return;
			}

			new LuckyblockShop(luckyblock).open(player);
		} catch (Exception e) {
			(new ErrorReporter(e)).report();
		}
	}

	@Override
	public String getName() {
		return MessageCipher.decrypt("");
	}

	@Override
	public String getDescription() {
		return MessageCipher.decrypt("");
	}

	@Override
	public String getSyntax() {
		return MessageCipher.decrypt("");
	}


	@Override
	public List<String> tabComplete(CommandSender sender, String[] args) {
		List<String> list = new ArrayList<>();

		if (args.length == 2)
			for (Luckyblock luckyblock : luckyblockManager.getLuckyBlocks().values())
				list.add(luckyblock.getFileNameWithoutExtension());

		return list.isEmpty() ? null : list;
	}

	@Override
	public String getPermission() {
		return MessageCipher.decrypt("");
	}
}
