package org.talvatec.superluckyblock;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public class TimeLibrary extends AbstractTypeConverter {

	private final TimeContext context;

	public TimeLibrary(TimeContext context, int opcode, String name) {
		this.context = context;
		this.opcode = opcode;
		this.name = name;
	}

	public ArgList toTarget(ArgList args) {
		try {
			switch (opcode) {
			case 0:
				return valueOf(context.clock());
			case 1:
				String format = args.optString(1, ConfigStore.decode(""));
				double timestamp = args.isNumber(2) ? args.toDouble(2) : context.time((LuaTable)null);
				if (format.equals(ConfigStore.decode(""))) {
					Calendar c = Calendar.getInstance();
					c.setTime(new Date((long) (timestamp * 1000)));
					LuaTable tbl = ActionWrapper.tableOf();
					tbl.set(ConfigStore.decode(""), ActionWrapper.valueOf(c.get(Calendar.YEAR)));
					tbl.set(ConfigStore.decode(""), ActionWrapper.valueOf(c.get(Calendar.MONTH) + 1));
					tbl.set(ConfigStore.decode(""), ActionWrapper.valueOf(c.get(Calendar.DAY_OF_MONTH)));
					tbl.set(ConfigStore.decode(""), ActionWrapper.valueOf(c.get(Calendar.HOUR_OF_DAY)));
					tbl.set(ConfigStore.decode(""), ActionWrapper.valueOf(c.get(Calendar.MINUTE)));
					tbl.set(ConfigStore.decode(""), ActionWrapper.valueOf(c.get(Calendar.SECOND)));
					tbl.set(ConfigStore.decode(""), ActionWrapper.valueOf(c.get(Calendar.DAY_OF_WEEK)));
					tbl.set(ConfigStore.decode(""), ActionWrapper.valueOf(c.get(Calendar.DAY_OF_YEAR)));
					tbl.set(ConfigStore.decode(""), ActionWrapper.valueOf(TimeContext.isDaylightSavingTime(context, c)));
					return tbl;
				} else {
					if (timestamp == -1) timestamp = context.time((LuaTable)null);
					return valueOf(context.date(format, timestamp));
				}
			case 2:
				return valueOf(context.difftime(args.checkDouble(1), args.checkDouble(2)));
			case 3:
				return context.execute(args.optString(1, (String)null));
			case 4:
				context.exit(args.optInt(1, 0));
				return ActionWrapper.NONE;
			case 5:
				String value = context.getenv(args.checkString(1));
				if (value != null) return valueOf(value);
				return ActionWrapper.NIL;
			case 6:
				context.remove(args.checkString(1));
				return ActionWrapper.TRUE;
			case 7:
				context.rename(args.checkString(1), args.checkString(2));
				return ActionWrapper.TRUE;
			case 8:
				String locale = context.setlocale(args.optString(1, (String)null), args.optString(2, ConfigStore.decode("")));
				if (locale != null) return valueOf(locale);
				return ActionWrapper.NIL;
			case 9:
				return valueOf(context.time(args.optTable(1, (LuaTable)null)));
			case 10:
				return valueOf(context.tmpname());
			}
		} catch (IOException ioe) {
			return argListOf(ActionWrapper.NIL, (ArgList)valueOf(ioe.getMessage()));
		}
		return ActionWrapper.NONE;
	}
}
